/*
 * Shows one entry chosen by the idsurat extra. onCreate first displays the raw id, then OpenInbox
 * loads no_surat, dari, perihal and the isi CLOB from andro_v_surat in the background into fields.
 * onPostExecute overwrites the id view with no_surat, fills the other views, and renders the
 * collected isi text as HTML, resolving inline images through ImageGetter. onCreateOptionsMenu
 * attaches toast-only click handlers to three image views of the layout.
 */
package com.example.sooo.splitactionbarexample;

import android.support.v7.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class inbox_open extends ActionBarActivity {
    String idsurat;
    TextView txtvwdata;
    String tNomor="";
    String tDari="";
    String tPerihal="";
    /**
     * Holds one string per fetched row whose isi is non-null; onPostExecute joins the entries with
     * newlines.
     */
    ArrayList tIsi = new ArrayList();
    String htmlText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_open);

        Intent intent = getIntent();
        idsurat = intent.getStringExtra("idsurat");

        TextView tv=(TextView)findViewById(R.id.otv1);
        // Shows the id only until the task finishes; onPostExecute replaces it with no_surat, or
        // with empty text when no row was found.
        tv.setText(idsurat);
        OpenInbox task = new OpenInbox();
        task.execute();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public class OpenInbox extends AsyncTask<String, Integer, String>
    {
        private Exception exception;

        @Override
        protected String doInBackground(String... params) {
            Connection con = null;
            try {
                Class.forName("oracle.jdbc.driver.OracleDriver");
                con = DriverManager.getConnection(System.getProperty("db.url", "jdbc:oracle:thin:@203.0.113.10:1521:xe"), "DB_USER", "DB_PASSWORD");
                String query = "select id_surat,no_surat,tgl_surat,perihal,dari,isi from andro_v_surat where id_surat=?";
                PreparedStatement stmt = con.prepareStatement(query);
                stmt.setString(1, idsurat);
                ResultSet rs = stmt.executeQuery();
                //  *IMGA = Approve   *IMGC = Reject   *IMGD = Cancel

                while (rs.next()) {

                    // Read values
                    Clob clob = rs.getClob("isi");
                    // Get substring from Clob object
                    if(clob != null){
                        // CLOB positions start at 1, so reading from 1 for length characters
                        // covers the whole value; the length is cast to int for the call.
                        String clobStr = clob.getSubString(1l, (int)clob.length());
                        tIsi.add(clobStr);

                    }
                    // With several matching rows these keep the last row's values, while tIsi
                    // collects every row's text.
                    tNomor=rs.getString(2);
                    tDari=rs.getString(5);
                    tPerihal=rs.getString(4);
                }
            }
            catch(Exception ex)
            {
                // Toasts must be shown on the UI thread
                final String error = ex.toString();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getBaseContext(), error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            finally
            {
                try { if (con != null) con.close(); } catch (Exception ignored) { }
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            TextView tv=(TextView)findViewById(R.id.otv1);
            tv.setText(tNomor);
            TextView tv2=(TextView)findViewById(R.id.otv2);
            tv2.setText(tDari);
            TextView tv3=(TextView)findViewById(R.id.otv3);
            tv3.setText(tPerihal);
            TextView tv4=(TextView)findViewById(R.id.otv4);
            StringBuilder builder = new StringBuilder();
            // Each entry is followed by a newline; for example, two rows with texts A and B build
            // "A\nB\n".
            for(Object details : tIsi) {
                builder.append(details+ "\n");
            }
            htmlText=builder.toString();
            /*
             * Html.ImageGetter.getDrawable() should either return a Drawable
             * or null. If an exception is thrown in this method, it will
             * cause the parsing to fail
             */
            tv4.setText(Html.fromHtml(htmlText, new ImageGetter(), null));


        }
        private class ImageGetter
                implements Html.ImageGetter {

            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                if (source.equals("hughjackman.jpg")) {
                    drawable = getResources().getDrawable(R.drawable.newlogo_mti);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());

                }
                return drawable;
            }

        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // These views are looked up in the activity layout, not in the menu, when the options menu
        // is created. Nothing is inflated into menu, and returning true still lets it be shown.
        ImageView imgApprove = (ImageView)findViewById(R.id.imga);
        ImageView imgReject = (ImageView)findViewById(R.id.imgc);
        ImageView imgCancel = (ImageView)findViewById(R.id.imgd);

        imgApprove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each of the three handlers only shows a toast; none changes data or the screen.
                Toast.makeText(inbox_open.this, "Approve Clicked",
                        Toast.LENGTH_SHORT).show();
            }
        });
        imgReject.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Toast.makeText(inbox_open.this, "Reject Clicked",
                        Toast.LENGTH_SHORT).show();
            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Toast.makeText(inbox_open.this, "Cancel Clicked",
                        Toast.LENGTH_SHORT).show();
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The up arrow enabled in onCreate is handled like the back key.
            case android.R.id.home :
                onBackPressed();
                return true;
            default :
                return super.onOptionsItemSelected(item);

        }
    }
}
