/*
 * Draws a pause overlay and, once F2 turns on cheat mode, applies cheats on key release straight
 * to LevelState's static players and enemy list. Static flags and counters record which cheats
 * were used, so render can list them. F1 switches to state 1, and Escape switches to state 0 and
 * resets the game. resetPauseState clears the record; newWaveNumber is read by LevelState while
 * cheat mode is on.
 */
package gameStates;

import audio.AudioPlayer;

import entities.Enemy;
import entities.Player;
import entities.Player2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import main.GamePanel;

public class PauseState extends GameState {
	
	/**
	 * Takes the value set for the last enemy the R cheat toggled.
	 */
	public static boolean isSlowMo;
	
	/**
	 * Flags marking which cheats have been used, so render shows a line for each one.
	 */
	private static boolean ammo;
	private static boolean lives;
	private static boolean power;
	private static boolean slow;
	private static boolean overdrive;
	private static int ammoCounter;
	
	public static int livesCounter;
	public static int newWaveNumber;
	
	private static boolean isSlowOpen = false;
	private static boolean isClearedStageOpen;
	
	
	
	

	public PauseState(GameStateManager gsm) {
		this.gsm = gsm;		
		sfx.put("click", new AudioPlayer("/SFX/menuClick.wav", false));
		

	}

	public void init() {

	}

	public void update() {
	}

	/**
	 * Puts every cheat flag and counter back to its starting value, including the wave number
	 * LevelState copies.
	 */
	public static void resetPauseState() {
		
		ammo = false;
		lives = false;
		power = false;
		slow = false;
		overdrive = false;
		ammoCounter = 0;
		livesCounter = 0;
		newWaveNumber = 0;
		isSlowOpen = false;
		isClearedStageOpen = false;
	}
	

	public void render(Graphics2D g) {

		// draw menu
		g.setColor(new Color(255, 255, 255, 2));

		// Alpha 2 leaves the last game frame showing through under the text.
		g.fillRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);

		// draw title
		g.setColor(new Color(255, 0, 0, 255).brighter());
		g.setFont(new Font("arial", Font.PLAIN, 75));
		String s = "Pause";
		int length = (int) g.getFontMetrics().getStringBounds(s, g).getWidth();
		int height = (int) g.getFontMetrics().getStringBounds(s, g).getHeight();
		g.drawString(s, GamePanel.WIDTH / 2 - length / 2, GamePanel.HEIGHT / 2 - height / 2);
		if (GamePanel.isCheatMode() == false) {
			g.setFont(new Font("System", Font.PLAIN, 14));
			g.setColor(Color.BLACK.brighter());
			g.drawString("( Press F2 to enter cheat mode. )", 450, 29);
		}
		else if (GamePanel.isCheatMode() == true){
			g.setFont(new Font("System", Font.PLAIN, 14));
			g.setColor(Color.BLACK.brighter());
			g.drawString("( Press Q, W, E, R, T, Y to apply cheats. )", 450, 29);
		}

		if (GamePanel.isCheatMode()) {
		
			
			g.setColor(new Color(255, 0, 0, 255).darker());
			g.setFont(new Font("arial", Font.PLAIN, 25));
			String s1 = "Cheat codes are ready for use:";
			int length2 = (int) g.getFontMetrics().getStringBounds(s1, g).getWidth();
			int height1 = (int) g.getFontMetrics().getStringBounds(s1, g).getHeight();
			g.drawString(s1, GamePanel.WIDTH / 2 - length2 / 2, GamePanel.HEIGHT / 2 - height1 / 2 + 20);
			
			if (ammo) {
				g.setColor(new Color(120, 80, 70, 255));
				g.drawString("Q - ammo cheat activated ( times used " + ammoCounter + " ) ", GamePanel.WIDTH / 2 - length2 / 2, GamePanel.HEIGHT / 2 + 50);
			}
			
			if (lives) {
				g.setColor(new Color(0, 255, 0, 255));
				g.drawString("W - extra life cheat activated ( times used " +  livesCounter + " ) ", GamePanel.WIDTH / 2 - length2 / 2, GamePanel.HEIGHT / 2 + 100 );
			}
			
			if(power){
				g.setColor(new Color(255,0,0, 255));
				g.drawString("E - Max Power cheat activated", GamePanel.WIDTH / 2 - length2 / 2, GamePanel.HEIGHT / 2 + 150 );
			}
			
			if(isSlowOpen){
				g.setColor(Color.WHITE);
				g.drawString("R - Slow Motion cheat activated ( " + slow + " ) ", GamePanel.WIDTH / 2 - length2 / 2, GamePanel.HEIGHT / 2 + 200);
			}
		
			if(overdrive){
				g.setColor(Color.RED.darker());
				g.drawString("T - Overdrive cheat activated", GamePanel.WIDTH / 2 - length2 / 2, GamePanel.HEIGHT / 2 + 250);
			}
			
			if(isClearedStageOpen){
				g.setColor(Color.BLACK.darker());
				g.drawString("Y - Your now on wave: " + newWaveNumber, GamePanel.WIDTH / 2 - length2 / 2, GamePanel.HEIGHT / 2 + 300);
			}
		}
	}
	

	public void keyPressed(int k) {

	}
	

	/**
	 * Uses releases rather than presses, so a held key fires a cheat once.
	 */
	public void keyReleased(int k) {
		if (k == KeyEvent.VK_F1) {
			sfx.get("click").play();
			gsm.setState(1);
		}
		if (k == KeyEvent.VK_F2) {
			sfx.get("click").play();
			GamePanel.setCheatMode(true);	
		}
		if (k == KeyEvent.VK_ESCAPE) {
			sfx.get("click").play();
			// Switches state before calling resetAll.
			gsm.setState(0);
			GamePanel.resetAll();
		}
		
		if(GamePanel.isCheatMode()){
			// With cheat mode on, any released key clicks, and each cheat below clicks once more.
			sfx.get("click").play();
			if (k == KeyEvent.VK_Q) {
				// Both players get 1500 ammo per release, through static methods.
				Player.addAmmo(1500);
				Player2.addAmmo(1500);
				ammo = true;
				ammoCounter++;
			}
			if (k == KeyEvent.VK_W) {
				sfx.get("click").play();
				LevelState.player.gainLife(3);
				LevelState.player2.gainLife(3);
				lives = true;
				livesCounter++;
			}
			if (k == KeyEvent.VK_T) {
				sfx.get("click").play();
				Player.overdrive = true;
				Player2.overdrive = true; 
				overdrive = true;
			}
			
			if(k == KeyEvent.VK_R){
				sfx.get("click").play();
				if(isSlowOpen == false){
					isSlowOpen = true;
				}
				// Each enemy's slow flag is flipped on its own, so a mixed list stays mixed; with
				// no enemies only isSlowOpen changes.
				for( int i = 0; i < LevelState.enemies.size(); i++) {
					Enemy e1 = LevelState.enemies.get(i);
					if(e1.getSlow() == false){
						e1.setSlow(true);
						
						isSlowMo = true;
						slow = true;
					}
					else if(e1.getSlow() == true){
						e1.setSlow(false);
						
						isSlowMo = false;
						slow = false;
					}
				}
			}
			if(k == KeyEvent.VK_Y){
				sfx.get("click").play();
				if(isClearedStageOpen == false){
					isClearedStageOpen = true;
				}
				// Emptying the list makes LevelState treat the wave as cleared on its next update.
				LevelState.enemies.clear();
				newWaveNumber++;
			}
			if( k == KeyEvent.VK_E){
				sfx.get("click").play();
				// Sets both players' power level to 5 through the shared LevelState instances.
				LevelState.player.setPowerLevel( 5 );
				LevelState.player2.setPowerLevel( 5 );
				power = true;
			}

		}
	}
	

	public void mousePressed(MouseEvent e) {
		
	}

	public void mouseReleased(MouseEvent e) {
		
	}

	protected void mouseMoved(MouseEvent e) {
		
	}

	protected void mouseDragged(MouseEvent e) {
	}


	
}
