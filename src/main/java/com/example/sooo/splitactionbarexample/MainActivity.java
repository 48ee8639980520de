/*
 * Shows the display name passed in the starting intent and wires two buttons that open the inbox
 * and approval lists. Both buttons pass on the user id this activity was started with.
 */
package com.example.sooo.splitactionbarexample;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends ActionBarActivity {
    /**
     * Set once in onCreate from the iduser extra and read by each click listener; if the extra is
     * absent it is null and is forwarded as null.
     */
    String kode_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();
        kode_user = intent.getStringExtra("iduser");
        TextView tv=(TextView)findViewById(R.id.namauserdepan);
        tv.setText(intent.getStringExtra("idnama"));
        open((Button)findViewById(R.id.btninbox), inbox.class);
        open((Button)findViewById(R.id.btnapprove), inbox_approve.class);
    }

    /**
     * The listener reads kode_user when the button is tapped, not when it is wired, and starts the
     * given activity class with that id under the same iduser key.
     */
    private void open(Button button, final Class<?> list) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(MainActivity.this, list);
                myIntent.putExtra("iduser", kode_user);
                startActivity(myIntent);
            }
        });
    }
}
