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
 * Shows a title and body passed in the "Title" and "Text" extras, with a banner ad added to the
 * helplayout container.
 */
public class HelpActivity extends Activity {

	private TextView textViewHelpInstructions;
	private TextView textViewHelpTitle;
	 private AdView adView;
	 String title = " ";
	 String text = " ";
	 ArrayList<Verses> savedList = new ArrayList<Verses>();
	 
	    /* Your ad unit id. Replace with your actual ad unit id. */
	    private String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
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
        
        // get the title and text to show
       Bundle extras = getIntent().getExtras();

       // With no extras, both keep their one-space defaults; if extras exist but a key is missing,
       // getString gives null.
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

	 // Go back to the menu screen
	 public void GoBackOnClick(View v) {
	 		// go to the menu screen
	 		Intent intent = new Intent(HelpActivity.this, MenuActivity.class);
	 	    // No intent flags are set, so this opens a new menu screen whose onCreate starts with
	 	    // blank results.
	 	    startActivity(intent);
	 	}
}
