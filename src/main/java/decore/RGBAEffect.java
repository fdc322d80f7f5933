/*
 * Holds shared colour channel values and flags; update calls increaseRed while rID is set, which
 * lifts r to 255 within one call.
 */
package decore;

public class RGBAEffect {
	
	public static int r = 175;
	public static int g = 175;
	public static int b = 175;
	public static int a = 175;
	
	
	public static boolean rID = false;
	public static boolean gID = false;
	public static boolean bID = false;
	public static boolean aID = false;
	
	
	public static void update(){
		
		if(rID){
			increaseRed();
		}
		
		
	}
	

	public static void increaseRed() {
		
	
		
		if(r != 255){
			rID = true;
			while(r != 255){
				r++;
				
			}
			
		
		}
		
	}
}
