/*
 * Handles the confirm click of the second grid-code dialog, checking its number with
 * parseNumberUpTo16. It rejects empty or unparseable fields with a toast. Otherwise
 * AlmanacCalculator's latitudeBandSeconds and longitudeQuarterSeconds give a centre point, and
 * eight neighbouring Angle positions are built around it. The bandLabel of each position is
 * written into numberView1 to numberView8 of the activity, and titleLabel then shows the code with
 * the number in brackets. All state it touches belongs to the activity; the listener keeps only
 * references.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class GridConvertSecondListener implements DialogInterface.OnClickListener {
	
	 /**
	  * Activity that supplies the parsers and isRowLetter, and owns the eight number views and the
	  * title label this listener writes to.
	  */
	 final  XianglintuhaoActivity activity;
	 
	    /**
	     * The three input fields, fed in order to parseRowCode, parseColumnCode and
	     * parseNumberUpTo16; they are only read, never cleared.
	     */
	    private final EditText first;
	    private final EditText second;
	    private final EditText third;
	    
	    
	    GridConvertSecondListener (XianglintuhaoActivity act, EditText first, EditText second, EditText third) {
		    this.activity = act;
		    this.first = first;
		    this.second = second;
		    this.third = third;
		 
	    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
	
		// Uppercasing means lowercase typing reaches the parsers in uppercase form; the same
		// uppercased strings appear later in the title.
		String s = first.getText().toString().toUpperCase();
	    String p = second.getText().toString().toUpperCase();
	    String t = third.getText().toString().toUpperCase();
	    
	    // An empty field stops here with a long toast; the number views and title keep their
	    // previous contents.
	    if (first.getText().length()<1 || second.getText().length()<1 || third.getText().length()<1){
	        	Toast.makeText(activity, "输入错误！！！", 1).show(); 
	        	
	        }
	    else{
	        // A parser returning 0 marks invalid input. The parsers run again in the calculation
	        // below, so they must return the same value for the same string.
	        if(activity.parseRowCode(s)==0 || activity.parseColumnCode(p)==0 || activity.parseNumberUpTo16(t)==0){
	        	Toast.makeText(activity, "输入错误！！！", 1).show(); 
	        }
	        else{
	        	  AlmanacCalculator converter = new AlmanacCalculator(); 
	        	  
	        	  // The calculator's latitude is lowered by 1 before any offset, e.g. 7200 becomes
	        	  // 7199, and all neighbour latitudes derive from this value.
	        	  float latitudePrimeMeridian = converter.latitudeBandSeconds(activity.parseRowCode(s),activity.parseNumberUpTo16(t))-1;
	        	  // Longitude is raised by 1, e.g. 10800 becomes 10801, and all neighbour
	        	  // longitudes derive from this value.
	        	  float longitudePrimeMeridian = converter.longitudeQuarterSeconds(activity.parseColumnCode(p),activity.parseNumberUpTo16(t))+1;
	        	  
	        	  // Fill the eight surrounding sheets; a sheet outside the valid range shows NULL
	        	  if (activity.isRowLetter(s)){
	        		  // Both shifted coordinates must fall within the inclusive bounds 0..324000
	        		  // and 0..648000. E.g. a latitudePrimeMeridian of 322000 gives 325600, so
	        		  // views 1 to 3, which all add 3600, show NULL.
	        		  if ((latitudePrimeMeridian+3600)>=0 && (latitudePrimeMeridian+3600)<=324000 && (longitudePrimeMeridian-3600)>=0 && (longitudePrimeMeridian-3600)<=648000){
	        			  // A true isRowLetter only switches the last Angle argument to
	        			  // false. The range test and label call match in both branches, so edit
	        			  // them together.
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian+3600, longitudePrimeMeridian-3600, false);
	        			  // Views 1 to 3 take latitude +3600, views 4 and 5 the unshifted
	        			  // latitude, and views 6 to 8 latitude -3600; bandLabel gives the shown
	        			  // text.
	        			  activity.numberView1.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView1.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian+3600)>=0 && (latitudePrimeMeridian+3600)<=324000 && (longitudePrimeMeridian-3600)>=0 && (longitudePrimeMeridian-3600)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian+3600, longitudePrimeMeridian-3600, true);
	        			  activity.numberView1.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView1.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        	  if (activity.isRowLetter(s)){
	        		  // View 2 keeps the centre longitude, so only the latitude shift or a centre
	        		  // already out of bounds can blank it.
	        		  if ((latitudePrimeMeridian+3600)>=0 && (latitudePrimeMeridian+3600)<=324000 && (longitudePrimeMeridian)>=0 && (longitudePrimeMeridian)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian+3600, longitudePrimeMeridian, false);
	        			  activity.numberView2.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView2.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian+3600)>=0 && (latitudePrimeMeridian+3600)<=324000 && (longitudePrimeMeridian)>=0 && (longitudePrimeMeridian)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian+3600, longitudePrimeMeridian, true);
	        			  activity.numberView2.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView2.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        	  if (activity.isRowLetter(s)){
	        		  // Views 3, 5 and 8 use longitude +5400; e.g. a longitude of 645000 gives
	        		  // 650400, past 648000, so those views show NULL.
	        		  if ((latitudePrimeMeridian+3600)>=0 && (latitudePrimeMeridian+3600)<=324000 && (longitudePrimeMeridian+5400)>=0 && (longitudePrimeMeridian+5400)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian+3600, longitudePrimeMeridian+5400, false);
	        			  activity.numberView3.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView3.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian+3600)>=0 && (latitudePrimeMeridian+3600)<=324000 && (longitudePrimeMeridian+5400)>=0 && (longitudePrimeMeridian+5400)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian+3600, longitudePrimeMeridian+5400, true);
	        			  activity.numberView3.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView3.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        	  if (activity.isRowLetter(s)){
	        		  // Views 4 and 6 use longitude -5400, while view 1 uses -3600. A longitude of
	        		  // 4000 therefore blanks views 4 and 6 (-1400) but keeps view 1 in range
	        		  // (400).
	        		  if ((latitudePrimeMeridian)>=0 && (latitudePrimeMeridian)<=324000 && (longitudePrimeMeridian-5400)>=0 && (longitudePrimeMeridian-5400)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian, longitudePrimeMeridian-5400, false);
	        			  activity.numberView4.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView4.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian)>=0 && (latitudePrimeMeridian)<=324000 && (longitudePrimeMeridian-5400)>=0 && (longitudePrimeMeridian-5400)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian, longitudePrimeMeridian-5400, true);
	        			  activity.numberView4.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView4.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        	  if (activity.isRowLetter(s)){
	        		  if ((latitudePrimeMeridian)>=0 && (latitudePrimeMeridian)<=324000 && (longitudePrimeMeridian+5400)>=0 && (longitudePrimeMeridian+5400)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian, longitudePrimeMeridian+5400, false);
	        			  activity.numberView5.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView5.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian)>=0 && (latitudePrimeMeridian)<=324000 && (longitudePrimeMeridian+5400)>=0 && (longitudePrimeMeridian+5400)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian, longitudePrimeMeridian+5400, true);
	        			  activity.numberView5.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView5.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        	  if (activity.isRowLetter(s)){
	        		  // The -3600 latitude row fails when latitudePrimeMeridian is below 3600;
	        		  // e.g. 2000 gives -1600 and NULL in views 6 to 8.
	        		  if ((latitudePrimeMeridian-3600)>=0 && (latitudePrimeMeridian-3600)<=324000 && (longitudePrimeMeridian-5400)>=0 && (longitudePrimeMeridian-5400)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian-3600, longitudePrimeMeridian-5400, false);
	        			  activity.numberView6.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView6.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian-3600)>=0 && (latitudePrimeMeridian-3600)<=324000 && (longitudePrimeMeridian-5400)>=0 && (longitudePrimeMeridian-5400)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian-3600, longitudePrimeMeridian-5400, true);
	        			  activity.numberView6.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView6.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        	  if (activity.isRowLetter(s)){
	        		  if ((latitudePrimeMeridian-3600)>=0 && (latitudePrimeMeridian-3600)<=324000 && (longitudePrimeMeridian)>=0 && (longitudePrimeMeridian)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian-3600, longitudePrimeMeridian, false);
	        			  activity.numberView7.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView7.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian-3600)>=0 && (latitudePrimeMeridian-3600)<=324000 && (longitudePrimeMeridian)>=0 && (longitudePrimeMeridian)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian-3600, longitudePrimeMeridian, true);
	        			  activity.numberView7.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView7.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        	  if (activity.isRowLetter(s)){
	        		  if ((latitudePrimeMeridian-3600)>=0 && (latitudePrimeMeridian-3600)<=324000 && (longitudePrimeMeridian+5400)>=0 && (longitudePrimeMeridian+5400)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian-3600, longitudePrimeMeridian+5400, false);
	        			  activity.numberView8.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView8.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian-3600)>=0 && (latitudePrimeMeridian-3600)<=324000 && (longitudePrimeMeridian+5400)>=0 && (longitudePrimeMeridian+5400)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian-3600, longitudePrimeMeridian+5400, true);
	        			  activity.numberView8.setText(positiond1.bandLabel());
	        		  }
	        		  else {
	        			  activity.numberView8.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        		// Set only on success, after all eight views; the number is bracketed, e.g. J,
	        		// 50 and 3 give J-50-[3], unlike the hyphen-only title of the other grid
	        		// listener.
	        		activity.titleLabel.setText(s+"-"+p+"-["+t+"]");
	
	        	  
	        	    }
	        	  }
	
	}
}
