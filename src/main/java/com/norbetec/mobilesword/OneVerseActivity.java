package com.norbetec.mobilesword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;

/**
 * Shows one verse, with its reference as the title and the full text as the body. It reuses the
 * help screen's layout.
 */
public class OneVerseActivity extends Activity {

	private TextView textViewHelpInstructions;
	private TextView textViewHelpTitle;
	String title = " ";
	String text = " ";
	String verseNumberList;
	ArrayList<Verses> savedList = new ArrayList<Verses>();

	private AdView adView;
    private String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        // Uses the activity_help layout, so the ad container and text views are found by the help
        // screen's ids.
        setContentView(R.layout.activity_help);
        
        adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);

        // Lookup the LinearLayout that holds the ad
        LinearLayout layout = (LinearLayout)findViewById(R.id.helplayout);

        // Add the adView to it
        layout.addView(adView);

        // Initiate a generic request to load it with an ad
        adView.loadAd(new AdRequest());
        textViewHelpInstructions = (TextView)findViewById(R.id.textViewHelpInstructions);
        textViewHelpTitle = (TextView)findViewById(R.id.textViewHelpTitle);
        textViewHelpTitle.setText("  ");
        textViewHelpInstructions.setText(" ");
        
        //get the verse number string of the saved verses
        Intent intent = getIntent(); 
        // Kept only to hand back to VersesActivity, which splits it to rebuild the list. It must
        // be passed on unchanged.
        verseNumberList = intent.getStringExtra("VerseNumberList");
        
        // get the title and text to show
       Bundle extras = getIntent().getExtras();

       // Without extras, the title and text keep their one-space defaults.
       if (extras != null) {
    	   title = extras.getString("Title");
    	   text = extras.getString("Text");
       }
 
       textViewHelpTitle.setText(title);
       textViewHelpInstructions.setText(text);
    	
    }

	/*
	 * Release the ad view before the activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	 // Go back to the verses list screen
	 public void GoBackOnClick(View v) {
	 		// go to the verses list screen
	 		Intent intent = new Intent(OneVerseActivity.this, VersesActivity.class);
	 		// set the verse string array again
	 		intent.putExtra("VerseNumberList", verseNumberList);
	 		// No intent flags are set, so this builds a new list screen from the same index
	 		// string.
	 		startActivity(intent);
	 	}
}
