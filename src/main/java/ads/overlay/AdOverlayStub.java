/*
 * Receives overlay lifecycle calls over Binder and turns each transaction code into a call on the
 * abstract AdOverlay methods that a subclass supplies. dispatchTransaction reads any arguments
 * from the incoming parcel, invokes the matching handler and writes a no-exception reply.
 * asInterface works in the other direction: it gives callers either the in-process implementation
 * or an AdOverlayProxy wrapped around a remote binder.
 */
package ads.overlay;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AdOverlayStub extends BinderStub implements AdOverlay {
   public AdOverlayStub() {
      // asInterface queries this same descriptor string, so the two must stay identical.
      super("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      boolean showing;
      // Codes 1 to 14 each map to one handler, and any other code returns false to signal an
      // unhandled transaction; cases that break share the empty reply written at the end.
      switch(code) {
      case 1:
         Bundle savedState = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
         ParcelHelper.enforceNoDataAvail(data);
         this.onCreate(savedState);
         break;
      case 2:
         // Code 2 takes no arguments and calls nothing, but it still gets the standard empty
         // reply.
         break;
      case 3:
         this.onStart();
         break;
      case 4:
         this.onResume();
         break;
      case 5:
         this.onPause();
         break;
      case 6:
         Bundle state = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
         ParcelHelper.enforceNoDataAvail(data);
         // The same Bundle is passed to the handler and then written back, so whatever
         // onSaveInstanceState puts into it reaches the caller; the early return skips the second
         // writeNoException below.
         this.onSaveInstanceState(state);
         reply.writeNoException();
         ParcelHelper.writeParcelable(reply, state);
         return true;
      case 7:
         this.onStop();
         break;
      case 8:
         this.onRestart();
         break;
      case 9:
         this.onDestroy();
         break;
      case 10:
         this.onBackPressed();
         break;
      case 11:
         showing = this.isShowing();
         reply.writeNoException();
         ClassLoader loader = ParcelHelper.classLoader;
         // The boolean is sent back as an int: 1 when showing and 0 otherwise.
         reply.writeInt(showing ? 1 : 0);
         return true;
      case 12:
         // Code 12 reads its two ints and its Intent off the parcel, then replies without calling
         // a handler.
         data.readInt();
         data.readInt();
         ParcelHelper.readParcelable(data, Intent.CREATOR);
         ParcelHelper.enforceNoDataAvail(data);
         break;
      case 13:
         // The strong binder is converted into an IObjectWrapper before attachWindow receives it.
         com.google.android.gms.dynamic.IObjectWrapper window = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(data.readStrongBinder());
         ParcelHelper.enforceNoDataAvail(data);
         this.attachWindow(window);
         break;
      case 14:
         this.onUserLeaveHint();
         break;
      default:
         return false;
      }

      reply.writeNoException();
      return true;
   }

   public static AdOverlay asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         // When the binder lives in this process, queryLocalInterface returns the stub itself and
         // calls skip parceling; a remote binder is wrapped in a proxy instead.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
         return (AdOverlay)(local instanceof AdOverlay ? (AdOverlay)local : new AdOverlayProxy(binder));
      }
   }
}
