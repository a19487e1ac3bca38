/*
 * Demo screen that fires one test event on launch. Two static helpers show the two ways to raise
 * an event. reportUserBaseImp sends the LOG_EVENT intent directly to LogEventService in this
 * package. reportUserBase reflects into a static reportUserBase method on Context and only prints
 * a stack trace when that method cannot be found or invoked.
 */
package com.tornelio.userbase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.lang.reflect.Method;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        reportUserBase(this, "event_test", "paramdemo1", "paramdemo2");
    }

    public static void reportUserBaseImp(Context context, String event_id, String... params) {
        Intent intent = new Intent("com.tornelio.userbase.LOG_EVENT");
        // Setting the package makes the action-only intent explicit enough for startService to
        // accept it.
        intent.setPackage("com.tornelio.userbase");
        intent.putExtra("event_id", event_id);
        // Example: params "a" through "f" become param1="a" through param5="e", and "f" is
        // dropped.
        int i = 0;
        // At most five params, passed as param1..param5
        for (String param : params) {
            if(i < 5) {
                i++;
                intent.putExtra("param" + i, param);
            } else {
                break;
            }
        }
        context.startService(intent);
    }

    public static void reportUserBase(Context context, String event_id, String... params) {
        try {
            Method method = Context.class.getMethod("reportUserBase", Context.class, String.class, String[].class);
            // A null receiver means the target must be static; the varargs array is passed as one
            // String[] argument.
            method.invoke(null, context, event_id, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
