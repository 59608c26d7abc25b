/*
 * Forwards Parse upload progress percentages to the progress bar of the message row it was created
 * for.
 */
package app.adapters;

import com.parse.ProgressCallback;

public final class PhotoUploadProgressAlt implements ProgressCallback {
  /**
   * Fixed at construction; every progress update goes to this holder's bar.
   */
  public final MessageAdapter.MessageViewHolder holder;

  @Override
  public final void done(Integer percentDone) {
    MessageAdapter.MessageViewHolder viewHolder = this.holder;
    // Each callback overwrites the bar's value with the latest percentage reported.
    viewHolder.progress.setProgress(percentDone);
  }

  public PhotoUploadProgressAlt(MessageAdapter.MessageViewHolder holder) {
    this.holder = holder;
  }
}
