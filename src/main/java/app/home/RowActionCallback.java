package app.home;

import kotlin.jvm.functions.Function3;

import ytv.fourk.models.BaseModel;

public final class RowActionCallback implements Function3 {
     public final int rowPosition;
     public final HomeRowAdapter itemsOwner;

     public RowActionCallback(HomeRowAdapter itemsOwner, int rowPosition) {
          this.itemsOwner = itemsOwner;
          this.rowPosition = rowPosition;
     }

     @Override
     public final Object invoke(final Object itemPosition, final Object isVideoPlaying, final Object videoResults) {
          // Arguments arrive untyped; anything other than an Integer, a Boolean and a BaseModel,
          // in that order, throws ClassCastException.
          this.itemsOwner.itemClickCallback.onChannelAction(this.rowPosition, (Integer) itemPosition, (Boolean) isVideoPlaying, (BaseModel) videoResults);
          return null;
     }
}
