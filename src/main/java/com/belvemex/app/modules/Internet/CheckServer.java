/*
 * A custom layout that inflates a waiting view and checks whether a connection to the server URL
 * from resources can be opened, reporting the answer to a ServerCheckListener. startLoading stores
 * the listener and runs the first ServerCheckTask. On failure the task stops the spinner, shows a
 * retry message and reveals the refresh button, whose click starts a new task with the stored
 * listener. Success is only reported; the widgets are left as they are.
 */
package com.belvemex.app.modules.Internet;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvemex.app.R;

import java.net.HttpURLConnection;
import java.net.URL;

public class CheckServer extends RelativeLayout implements View.OnClickListener {
    public TextView statusText;
    public Button refreshButton;
    public ProgressBar progressBar;
    public ServerCheckListener listener;

    public CheckServer(Context context, AttributeSet attr) {
        super(context, attr);
        RelativeLayout.inflate(getContext(), R.layout.view_internet_connection, this);
        statusText = findViewById(R.id.text_wait_message);
        refreshButton = findViewById(R.id.button_refresh);
        // The refresh button stays hidden until a check fails.
        refreshButton.setVisibility(GONE);
        refreshButton.setOnClickListener(this);
        progressBar = findViewById(R.id.progress);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_refresh) {
            progressBar.setVisibility(VISIBLE);
            statusText.setText(R.string.wait_wait);
            // If startLoading was never called there is no listener, so the click shows the
            // spinner and wait text but starts no check.
            ServerCheckListener currentListener = listener;
            if (currentListener != null) {
                setVisibility(VISIBLE);
                listener = currentListener;
                new ServerCheckTask(currentListener).execute();
            }
        }
    }

    /**
     * Runs the first check; the listener is kept for the retry button.
     */
    public void startLoading(ServerCheckListener listener) {
        this.listener = listener;
        new ServerCheckTask(listener).execute();
    }

    public interface ServerCheckListener {
        void canGetServer(boolean can);
    }

    public class ServerCheckTask extends AsyncTask<Void, Void, Boolean> {

        public ServerCheckListener listener;
        public ServerCheckTask(ServerCheckListener listener) {
            this.listener = listener;
        }

        @Override
        public Boolean doInBackground(Void... args) {
            try {
                // A malformed URL, an unreachable host or no connection within 1500 ms all land in
                // the catch and yield false. connect() only opens the connection and no response
                // is read, so any HTTP status counts as reachable.
                URL url = new URL(getContext().getString(R.string.parse_server_url));
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(1500);
                urlConnection.connect();
                urlConnection.disconnect();
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean success) {
            // Runs on the UI thread, so the outer view's widgets can be changed here.
            if (success) {
                listener.canGetServer(true);
            } else {
                listener.canGetServer(false);
                // Server unreachable: stop the spinner and offer a retry
                progressBar.setVisibility(INVISIBLE);
                statusText.setText(R.string.wait_int);
                refreshButton.setVisibility(VISIBLE);
            }
        }
    }
}
