/*
 * Posted by MessageAdapter.addMessageAtTop to refresh every row and then scroll the list to
 * position 0, where the newest message sits, so the new message is both drawn and brought into
 * view.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

public final class NotifyScrollRunnable implements Runnable {
    public final MessageAdapter adapter;
    public final RecyclerView recyclerView;

    @Override
    public final void run() {
        MessageAdapter messageAdapter = this.adapter;
        RecyclerView recyclerView = this.recyclerView;
        messageAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    public NotifyScrollRunnable(MessageAdapter messageAdapter, RecyclerView recyclerView) {
        this.adapter = messageAdapter;
        this.recyclerView = recyclerView;
    }
}
