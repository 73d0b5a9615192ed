/*
 * Serves as the start-reached and end-reached callback of a row. Index 0 forwards the Boolean to
 * rowActionCallback, and any other index only reads rowCallback.
 */
package app.home;

import kotlin.jvm.functions.Function1;

public final class RowCallback implements Function1 {
     public final int callbackIndex;
     public final HomeRowAdapter owner;

     public RowCallback(HomeRowAdapter owner, int callbackIndex) {
          this.callbackIndex = callbackIndex;
          this.owner = owner;
     }

     @Override
     public final Object invoke(final Object reached) {
          switch (this.callbackIndex) {
               case 0: {
                    // A non-Boolean argument throws ClassCastException. The return value is always
                    // null.
                    this.owner.rowActionCallback.invoke((Boolean) reached);
                    return null;
               }
               default: {
                    this.owner.rowCallback.getClass();
                    break;
               }
          }
          return null;
     }
}
