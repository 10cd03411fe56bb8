/*
 * Shows a money transfer receipt filled from the launching intent's string extras and lets the
 * user save it as a picture. onCreate sets up the toolbar, asks for the external storage
 * permissions, fills the receipt fields and wires the save button. Tapping the button hides it,
 * captures the window into a JPEG under the external storage root and hands the file to an image
 * viewer through an ACTION_VIEW intent. Write failures show a short alert; any other failure is
 * only printed.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.report;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.alert.AlertImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityReportReceiptBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReportReceiptActivity extends AppCompatActivity {
    ActivityReportReceiptBinding binding;
    /**
     * Set true only by requestStoragePermissions, when both permissions are already held at that
     * point.
     */
    boolean permissionsGranted;
    AlertImpl alert;
    /**
     * Request code sent with every storage permission request; it is public and static so other
     * code can match a permission result against it.
     */
    public static int requestCode = 1;
    Context context = this;

    /**
     * Sets permissionsGranted only when both storage permissions are already held. Otherwise it
     * asks for both in one request, or for write alone when only read needs a rationale: Android
     * takes one request at a time and turns down a second while the first is pending.
     */
    private void requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            permissionsGranted = true;
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        requestCode
                );
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        requestCode
                );
            }
        }
    }

    // Captures the whole window as a JPEG on external storage and opens it
    private void saveReceiptScreenshot() {
        // Timestamps have second precision, so two saves in the same second share a path, and the
        // second save overwrites the first because FileOutputStream truncates an existing file.
        SimpleDateFormat timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String now = timeStamp.format(new Date());
        try {
            String path = Environment.getExternalStorageDirectory().toString() +
                    "/Money Transfer Receipt(" + now + ") .jpg";
            // The root of the decor view covers the whole window, toolbar included, so the picture
            // shows the full screen as displayed.
            View v1 = getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            // The bitmap is copied before the cache is switched off, because disabling the cache
            // destroys the bitmap that getDrawingCache returned.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            File imageFile = new File(path);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // Quality 100 is the top of JPEG's 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // Runs only after the stream is flushed and closed, so the viewer opens the complete
            // file.
            openImage(imageFile);
        } catch (IOException e) {
            // The picture was not written, e.g. without the storage permission or with the
            // storage full.
            e.printStackTrace();
            alert.showAlert("Receipt not saved");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void openImage(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(imageFile), "image/*");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_receipt);
        alert = new AlertImpl(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Report");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString s = new SpannableString("Report");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable icon = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(icon);
        // Runs on every creation, before the extras are read. The outcome of the permission
        // request arrives later, so onCreate does not wait for it.
        requestStoragePermissions();

        // getExtras returns null when the intent carries no extras, so the launcher must supply
        // these keys. A missing key yields null, which setText shows as empty and String.format
        // writes as the word null.
        Bundle extras = getIntent().getExtras();
        String TransType = extras.getString("TransType");
        String TxId = extras.getString("TxId");
        String AccountNo = extras.getString("AccountNo");
        String Amount = extras.getString("Amount");
        String BenifName = extras.getString("BenifName");
        String BankName = extras.getString("BankName");
        String SenderName = extras.getString("SenderName");
        String PayDate = extras.getString("PayDate");
        binding.transferTypeText.setText(String.format("Funds Transfer Through \u2013: %s", TransType));
        // TransType appears in both texts; TxId appears only in the message, after a fixed line
        // break.
        binding.messageText.setText(String.format("Your %s request has been initiated. To confirm transaction\nTransaction Ref No is %s", TransType, TxId));
        binding.accountNoText.setText(AccountNo);
        binding.amountText.setText(Amount);
        binding.beneficiaryNameText.setText(BenifName);
        binding.bankNameText.setText(BankName);
        binding.senderNameText.setText(SenderName);
        binding.payDateText.setText(PayDate);
        binding.saveReceiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden first, so the button is not drawn into the captured picture.
                binding.saveReceiptButton.setVisibility(View.GONE);
                saveReceiptScreenshot();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
