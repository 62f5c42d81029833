/*
 * Screen that shows the crash log file. On creation it reads the file on a background AsyncTask
 * and displays it scrolled to the end, or a placeholder when there is no file. It also shows the
 * API URL, and the user id for a logged-in user. A button deletes the file and closes the screen.
 */
package dorvatra.xinchang.crash;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import dorvatra.xinchang.R;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.constant.FileConfig;
import dorvatra.xinchang.manage.UserManager;

public class LogShowActivity extends Activity {

    private TextView text, tv_info, tv_info_key;
    private Button btn_clear_log;
    private ScrollView scrollview_log;
    private String path;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }


    private void init() {
        setContentView(R.layout.log_activity);
        text = (TextView) findViewById(R.id.tv_log);
        btn_clear_log = (Button) findViewById(R.id.btn_clear_log);
        scrollview_log = (ScrollView) findViewById(R.id.scrollview_log);
        btn_clear_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // path is set by readLogFile on the background thread, and the fallback names the
                // same file in case the click comes first. The screen closes only if a file
                // existed; otherwise the click does nothing.
                File file = new File(path != null ? path : FileConfig.PATH_LOG + "log.txt");
                if (file.exists()) {
                    file.delete();
                    finish();
                }
            }
        });

        tv_info_key = (TextView) findViewById(R.id.tv_info);
        tv_info = (TextView) findViewById(R.id.tv_current_info);
        // task is a single AsyncTask instance, and an AsyncTask can be executed only once, so init
        // must not run twice on the same activity.
        task.execute();
        if (UserManager.getInstance().isLogin()) {
            // The two values are separated by a carriage return.
            tv_info.setText("UserID: = " + UserManager.getInstance().getUserId() + "\r" + "URL: = " + Config.API_URL);
        } else {
            tv_info.setText("URL: = " + Config.API_URL);
        }

    }


    /**
     * onPreExecute touches text, so this task may only be executed after init has found the views.
     */
    private AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {
        @Override
        protected void onPreExecute() {
            text.setText("正在读取文件...");
        }

        @Override
        protected String doInBackground(String... params) {
            return readLogFile();
        }

        @Override
        protected void onPostExecute(String result) {
            // null covers both a missing file and a read failure.
            if (result == null) {
                text.setText("没有错误报告");
            } else {
                text.setText(result);
                scrollview_log.fullScroll(View.FOCUS_DOWN);
            }
        }
    };

    /**
     * Reads line by line and ends each line with "\n", normalizing line endings. An existing empty
     * file returns "" rather than null, so the screen shows blank text instead of the placeholder.
     */
    private String readLogFile() {
        path = FileConfig.PATH_LOG + "log.txt";
        File file = new File(path);
        if (file.exists()) {
            StringBuilder builder = new StringBuilder();
            try {
                FileReader fr = new FileReader(file);
                BufferedReader reader = new BufferedReader(fr);
                String s;
                while ((s = reader.readLine()) != null) {
                    builder.append(s).append("\n");
                }
                reader.close();

                return builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // cancel(true) interrupts the background read, and a cancelled task does not call
            // onPostExecute.
            task.cancel(true);
        }

        return super.onKeyDown(keyCode, event);
    }
}
