/*
 * Passes a tile event from VideoAdapter to HomeRowAdapter.itemClickCallback.onChannelAction,
 * prefixed with the row position captured at bind time.
 */
package app.home;

import kotlin.jvm.functions.Function3;

import ytv.fourk.models.BaseModel;

public final class RowActionCallback implements Function3 {
     public final int rowPosition;
     public final HomeRowAdapter adapter;

     public RowActionCallback(HomeRowAdapter adapter, int rowPosition) {
          this.adapter = adapter;
          this.rowPosition = rowPosition;
     }

     @Override
     public final Object invoke(final Object itemPosition, final Object isClick, final Object item) {
          // The arguments must be Integer, Boolean and BaseModel, or the casts throw.
          this.adapter.itemClickCallback.onChannelAction(this.rowPosition, (Integer) itemPosition, (Boolean) isClick, (BaseModel) item);
          return null;
     }
}
