/*
 * Task that, when write() runs, reports the start of exposure for one ad unit through the outer
 * removeRequestBodyHandler's
 * MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver, passing this
 * task's MediaBrowserCompat$CustomActionResultReceiver.
 */
package o;

import android.os.RemoteException;

final class AdExposureReportTask extends removeRequestBodyHandler.write {
  private final removeRequestBodyHandler outer;
  private final String adUnitId;

  AdExposureReportTask(removeRequestBodyHandler removerequestbodyhandler, String str) {
    // The qualified super call binds the inherited inner part to the same outer instance kept in
    // outer.
    removerequestbodyhandler.super();
    this.outer = removerequestbodyhandler;
    this.adUnitId = str;
  }

  @Override
  final void write() throws RemoteException {
    this.outer.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.beginAdUnitExposure(this.adUnitId,
        this.MediaBrowserCompat$CustomActionResultReceiver);
  }
}
