/*
 * Lists entries for the iduser extra using a two-part condition on andro_v_surat. A row qualifies
 * if the user created it and its kd_status is outside an excluded set, or if the user has an
 * approved pemeriksa entry for it. MyTask runs the query off the UI thread and appends one map per
 * row to list. onPostExecute binds list to the ListView through SimpleAdapter, and a tap opens
 * inbox_open with the tapped row's id_surat. A query failure surfaces as a toast and leaves the
 * list as filled so far.
 */
package com.example.sooo.splitactionbarexample;

import android.support.v7.app.ActionBar;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

public class inbox_approve extends ActionBarActivity {

    /**
     * Filled in doInBackground and read only in onPostExecute, which runs after it on the UI
     * thread.
     */
    ArrayList list = new ArrayList();
    HashMap<String, String> value;
    String kode_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_approve);
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent; this id is shown as-is and bound to
        // both query placeholders.
        kode_user = intent.getStringExtra("iduser");
        TextView tv=(TextView)findViewById(R.id.namauserdepan2);
        tv.setText(kode_user);
        MyTask task = new MyTask();
        task.execute();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    public class MyTask extends AsyncTask<String, Integer, String> {
        private Exception exception;

        @Override
        protected String doInBackground(String... params) {
            Connection con = null;
            try {
                Class.forName("oracle.jdbc.driver.OracleDriver");
                con = DriverManager.getConnection(System.getProperty("db.url", "jdbc:oracle:thin:@203.0.113.10:1521:xe"), "DB_USER", "DB_PASSWORD");
                // AND binds tighter than OR, so the kd_status exclusion (here also excluding '6')
                // pairs only with the id_pembuat test. The exists branch applies its own exclusion
                // and needs STATUS_APPROVE = 'Y'. With no UNION, each view row appears at most
                // once.
                String query = "select a.id_surat,a.no_surat,a.tgl_surat,a.perihal,a.perihal2,a.kd_masalah,\n" +
                        "a.id_pengirim,a.dari,a.id_jabatan_pengirim,a.id_pembuat,a.kd_status,a.status,a.jn_surat,a.isi \n" +
                        "from andro_v_surat a where a.id_pembuat=? and a.kd_status not in ('XXX','1','2','4','6')\n" +
                        "or exists \n" +
                        "(select 1 from pemeriksa c where c.id_surat=a.id_surat and id_user=? and a.kd_status not in ('XXX','6')\n" +
                        "AND c.STATUS_APPROVE = 'Y')";

                PreparedStatement stmt = con.prepareStatement(query);
                // Both placeholders take the same user id, in query order: creator first, then
                // pemeriksa user.
                stmt.setString(1, kode_user);
                stmt.setString(2, kode_user);
                ResultSet rs = stmt.executeQuery();

                while (rs.next()) {

                    value = new HashMap<String, String>();
                    // Keys pair with the row layout ids by position: perihal2, no_surat,
                    // tgl_surat, id_surat, status and jn_surat.
                    value.put("Value1", rs.getString(5));
                    value.put("Value2", rs.getString(2));
                    value.put("Value3", rs.getString(3));
                    value.put("Value4", rs.getString(1));
                    value.put("Value5",rs.getString(12));
                    value.put("Value6",rs.getString(13));

                    list.add(value);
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

            SimpleAdapter sa = new SimpleAdapter(inbox_approve.this, list, R.layout.multi_lines,
                    new String[]{"Value1", "Value2", "Value3","Value4", "Value5","Value6"},
                    new int[]{R.id.line_a, R.id.line_b, R.id.line_c, R.id.line_d,R.id.line_status,R.id.line_sender});
            ListView myList = (ListView) findViewById(R.id.listView);
            myList.setAdapter(sa);
            myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> a,
                                        View v, int position, long id) {
                    // line_d holds the id_surat (Value4), so the id comes from the tapped row's
                    // own view rather than from its position in list.
                    TextView textView2 = (TextView) v.findViewById(R.id.line_d);
                    Intent myIntent = new Intent(inbox_approve.this, inbox_open.class);
                    myIntent.putExtra("idsurat", textView2.getText());
                    inbox_approve.this.startActivity(myIntent);
                }
            });


        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_inbox_approve, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like
            // the back key.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
