/*
 * Handles the confirm click of a three-field grid-code dialog. It uppercases the entered row code,
 * column code and number, and rejects empty or unparseable input with a toast. Otherwise
 * AlmanacCalculator turns the codes into a latitude and longitude, and eight neighbouring Angle
 * positions are built around that point. The bandSubLabel of each position goes into the
 * activity's numberView1 to numberView8, and titleLabel finally shows the entered code. All state
 * lives in the activity; the listener only keeps references to it and to the three fields.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

 class GridConvertFirstListener implements DialogInterface.OnClickListener {
		
	 /**
	  * Activity that supplies the parsers and isRowLetter, and owns the eight number views and the
	  * title label this listener writes to.
	  */
	 final  XianglintuhaoActivity activity;
		
	 
		 
	    /**
	     * The three input fields, fed in order to parseRowCode, parseColumnCode and
	     * parseNumberUpTo144; they are only read, never cleared.
	     */
	    private final EditText first;
	    private final EditText second;
	    private final EditText third;
	    
	    
	    GridConvertFirstListener (XianglintuhaoActivity act, EditText first, EditText second, EditText third) {
		    this.activity = act;
		    this.first = first;
		    this.second = second;
		    this.third = third;
		 
	    }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	
		// Uppercasing means lowercase typing reaches the parsers in uppercase form; the same
		// uppercased strings later appear in the title.
		String s = first.getText().toString().toUpperCase();
	    String p = second.getText().toString().toUpperCase();
	    String t = third.getText().toString().toUpperCase();
	    
	    // An empty field stops here with a toast (duration 1 is Toast.LENGTH_LONG); the number
	    // views and title keep whatever they showed before.
	    if (first.getText().length()<1 || second.getText().length()<1 || third.getText().length()<1){
	    	Toast.makeText(activity, "输入错误！！！", 1).show(); 
	        	
	        }
	    else{
	        // A parser returning 0 marks invalid input, so 0 is never a usable code. The parsers
	        // are called again below, so they must give the same result for the same string.
	        if(activity.parseRowCode(s)==0 || activity.parseColumnCode(p)==0 || activity.parseNumberUpTo144(t)==0){
	        	Toast.makeText(activity, "输入错误！！！", 1).show(); 
	        }
	        else{
	        	  AlmanacCalculator converter = new AlmanacCalculator(); 
	        	  
	        	  // The calculator's latitude is lowered by 1 before any offset, e.g. a returned
	        	  // 3600 becomes 3599, and every neighbour latitude below is built from that
	        	  // shifted value.
	        	  float latitudePrimeMeridian = converter.latitudeTwelfthSeconds(activity.parseRowCode(s),activity.parseNumberUpTo144(t))-1;
	        	  // Longitude is raised by 1 in the same way, e.g. 7200 becomes 7201, and every
	        	  // neighbour longitude is built from this value.
	        	  float longitudePrimeMeridian = converter.longitudeTwelfthSeconds(activity.parseColumnCode(p),activity.parseNumberUpTo144(t))+1;
	        	  
	        	  // Fill the eight surrounding sheets; a sheet outside the valid range shows NULL
	        	  if (activity.isRowLetter(s)){
	        		  // Both shifted coordinates must fall within the inclusive bounds 0..324000
	        		  // and 0..648000. E.g. a latitudePrimeMeridian of 323500 gives 324700, so
	        		  // every view in the +1200 row (views 1 to 3) shows NULL.
	        		  if ((latitudePrimeMeridian+1200)>=0 && (latitudePrimeMeridian+1200)<=324000 && (longitudePrimeMeridian-1200)>=0 && (longitudePrimeMeridian-1200)<=648000){
	        			  // A true isRowLetter only switches the last Angle argument to
	        			  // false. The range test and label call match in both branches, so edit
	        			  // them together.
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian+1200, longitudePrimeMeridian-1200, false);
	        			  // Views 1 to 3 take latitude +1200, views 4 and 5 the unshifted
	        			  // latitude, and views 6 to 8 latitude -1200; bandSubLabel turns each
	        			  // position into the shown text.
	        			  activity.numberView1.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView1.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian+1200)>=0 && (latitudePrimeMeridian+1200)<=324000 && (longitudePrimeMeridian-1200)>=0 && (longitudePrimeMeridian-1200)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian+1200, longitudePrimeMeridian-1200, true);
	        			  activity.numberView1.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView1.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        	  if (activity.isRowLetter(s)){
	        		  // View 2 keeps the centre longitude, so only the latitude shift or a centre
	        		  // already out of bounds can blank it.
	        		  if ((latitudePrimeMeridian+1200)>=0 && (latitudePrimeMeridian+1200)<=324000 && (longitudePrimeMeridian)>=0 && (longitudePrimeMeridian)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian+1200, longitudePrimeMeridian, false);
	        			  activity.numberView2.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView2.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian+1200)>=0 && (latitudePrimeMeridian+1200)<=324000 && (longitudePrimeMeridian)>=0 && (longitudePrimeMeridian)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian+1200, longitudePrimeMeridian, true);
	        			  activity.numberView2.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView2.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        	  if (activity.isRowLetter(s)){
	        		  // Views 3, 5 and 8 use longitude +1800; e.g. a longitude of 647000 gives
	        		  // 648800, past 648000, so those views show NULL.
	        		  if ((latitudePrimeMeridian+1200)>=0 && (latitudePrimeMeridian+1200)<=324000 && (longitudePrimeMeridian+1800)>=0 && (longitudePrimeMeridian+1800)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian+1200, longitudePrimeMeridian+1800, false);
	        			  activity.numberView3.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView3.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian+1200)>=0 && (latitudePrimeMeridian+1200)<=324000 && (longitudePrimeMeridian+1800)>=0 && (longitudePrimeMeridian+1800)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian+1200, longitudePrimeMeridian+1800, true);
	        			  activity.numberView3.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView3.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        	  if (activity.isRowLetter(s)){
	        		  // Views 4 and 6 use longitude -1800, while view 1 uses -1200. A longitude of
	        		  // 1500 therefore blanks views 4 and 6 (-300) but leaves view 1 in range
	        		  // (300).
	        		  if ((latitudePrimeMeridian)>=0 && (latitudePrimeMeridian)<=324000 && (longitudePrimeMeridian-1800)>=0 && (longitudePrimeMeridian-1800)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian, longitudePrimeMeridian-1800, false);
	        			  activity.numberView4.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView4.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian)>=0 && (latitudePrimeMeridian)<=324000 && (longitudePrimeMeridian-1800)>=0 && (longitudePrimeMeridian-1800)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian, longitudePrimeMeridian-1800, true);
	        			  activity.numberView4.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView4.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        	  if (activity.isRowLetter(s)){
	        		  if ((latitudePrimeMeridian)>=0 && (latitudePrimeMeridian)<=324000 && (longitudePrimeMeridian+1800)>=0 && (longitudePrimeMeridian+1800)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian, longitudePrimeMeridian+1800, false);
	        			  activity.numberView5.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView5.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian)>=0 && (latitudePrimeMeridian)<=324000 && (longitudePrimeMeridian+1800)>=0 && (longitudePrimeMeridian+1800)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian, longitudePrimeMeridian+1800, true);
	        			  activity.numberView5.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView5.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        	  if (activity.isRowLetter(s)){
	        		  // The -1200 latitude row fails when latitudePrimeMeridian is below 1200;
	        		  // e.g. 800 gives -400 and NULL in views 6 to 8.
	        		  if ((latitudePrimeMeridian-1200)>=0 && (latitudePrimeMeridian-1200)<=324000 && (longitudePrimeMeridian-1800)>=0 && (longitudePrimeMeridian-1800)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian-1200, longitudePrimeMeridian-1800, false);
	        			  activity.numberView6.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView6.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian-1200)>=0 && (latitudePrimeMeridian-1200)<=324000 && (longitudePrimeMeridian-1800)>=0 && (longitudePrimeMeridian-1800)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian-1200, longitudePrimeMeridian-1800, true);
	        			  activity.numberView6.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView6.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        	  if (activity.isRowLetter(s)){
	        		  if ((latitudePrimeMeridian-1200)>=0 && (latitudePrimeMeridian-1200)<=324000 && (longitudePrimeMeridian)>=0 && (longitudePrimeMeridian)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian-1200, longitudePrimeMeridian, false);
	        			  activity.numberView7.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView7.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian-1200)>=0 && (latitudePrimeMeridian-1200)<=324000 && (longitudePrimeMeridian)>=0 && (longitudePrimeMeridian)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian-1200, longitudePrimeMeridian, true);
	        			  activity.numberView7.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView7.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        	  if (activity.isRowLetter(s)){
	        		  if ((latitudePrimeMeridian-1200)>=0 && (latitudePrimeMeridian-1200)<=324000 && (longitudePrimeMeridian+1800)>=0 && (longitudePrimeMeridian+1800)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian-1200, longitudePrimeMeridian+1800, false);
	        			  activity.numberView8.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView8.setText("NULL");
	        		  }
	        	  }
	        	  else{
	        		  if ((latitudePrimeMeridian-1200)>=0 && (latitudePrimeMeridian-1200)<=324000 && (longitudePrimeMeridian+1800)>=0 && (longitudePrimeMeridian+1800)<=648000){
	        			  Angle positiond1 = new Angle(latitudePrimeMeridian-1200, longitudePrimeMeridian+1800, true);
	        			  activity.numberView8.setText(positiond1.bandSubLabel());
	        		  }
	        		  else {
	        			  activity.numberView8.setText("NULL");
	        		  }
	        	  }
	        		  
	        	  
	        		// Set only on the success path, after all eight views; it joins the uppercased
	        		// inputs with hyphens, e.g. J, 50 and 5 give J-50-5.
	        		activity.titleLabel.setText(s+"-"+p+"-"+t);
	
	        	  
	        	    }
	        	  }
	    

}
}
