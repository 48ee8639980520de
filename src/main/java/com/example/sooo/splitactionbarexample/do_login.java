/*
 * Login screen. A button click starts a background task that reads the user id and password
 * fields, calls the SOAP login through CallSoap, and then looks up that user's id_user and nama in
 * tr_user over JDBC. The task's string result picks the next step on the UI thread. "true" opens
 * MainActivity with the looked-up id and name as extras, "false" shows a mismatch toast, and
 * anything else shows a connection-failure toast. The fields tNomor and tNama carry the looked-up
 * values from the background step to the post-execute step.
 */
package com.example.sooo.splitactionbarexample;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class do_login extends ActionBarActivity {
    String username;
    String kode_user;
    TextView txtvwdata;
    Button btnok;
    EditText editUser;
    /**
     * Stays empty until the tr_user lookup finds a row, so a user with no row reaches MainActivity
     * with empty iduser and idnama extras.
     */
    String tNomor="";
    String tNama="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_do_login);

        btnok=(Button)findViewById(R.id.btnok);
        txtvwdata=(TextView)findViewById(R.id.txtvwdata);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates a new task per click, since an AsyncTask instance can be executed only
                // once.
                new AsyncCallSoap().execute();
            }
        });
    }
    public class AsyncCallSoap extends AsyncTask<String, Void, String> {
        private final ProgressDialog dialog = new ProgressDialog(do_login.this);


        @Override
        protected String doInBackground(String... params) {
            CallSoap callSoap=new CallSoap();
            editUser=(EditText)findViewById(R.id.edit_user);
            EditText editPassword=(EditText)findViewById(R.id.edit_password);

            String userid=editUser.getText().toString();
            String password=editPassword.getText().toString();

            String response = callSoap.MyLoginServices(userid,password);
            username=userid;
            Connection con = null;
            try{
                Class.forName("oracle.jdbc.driver.OracleDriver");
                con = DriverManager.getConnection(System.getProperty("db.url", "jdbc:oracle:thin:@203.0.113.10:1521:xe"),"DB_USER","DB_PASSWORD");
                String query="select id_user,nama from tr_user where username=?";
                PreparedStatement stmt = con.prepareStatement(query);
                stmt.setString(1, username);
                ResultSet rs = stmt.executeQuery();
                // If several rows match the username, the last row's values win; with no rows, the
                // previous values are kept.
                while (rs.next())    {
                    tNomor= rs.getString(1);
                    tNama=rs.getString(2);
                }
            }
            catch(Exception ex)
            {
                // Toasts must be shown on the UI thread
                final String error = ex.toString();
                // The exception text replaces the SOAP result. Unless that text is exactly "true"
                // or "false", onPostExecute then takes the connection-failure branch.
                response = error;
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
            return response;
        }
        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            dialog.dismiss();
            txtvwdata.setText(result);
            // Only an exact "true" navigates; for example, the CallSoap fallback "Error!..." falls
            // through to the last branch.
            if(result.equals("true"))
            {
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                intent.putExtra("iduser", tNomor);
                intent.putExtra("idnama", tNama);
                startActivity(intent);
            }
            else if (result.equals("false")){
                Toast.makeText(getBaseContext(), "User name and password you entered did not match", Toast.LENGTH_SHORT).show();
            }
            else
            {
                txtvwdata.setText(result+"Err");
                Toast.makeText(getBaseContext(), "Connection failed, please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
