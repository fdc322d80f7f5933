package gameStates;

import audio.AudioPlayer;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.HashMap;

/**
 * Base for every screen. Subclasses supply the frame hooks and input hooks below.
 */
public abstract class GameState {

	/**
	 * Sound effects by name. get() on a key that was never put returns null.
	 */
	protected HashMap <String, AudioPlayer> sfx = new HashMap<String, AudioPlayer>();
	
	protected GameStateManager gsm;
	
	//all custom information thats needed for the gamestate management
	
	// everything that's being called from the mousePressed etc. need to be put
	// down in here.
	
	protected abstract void init();
	protected abstract void update();
	protected abstract void render(Graphics2D g);
	/**
	 * Receives KeyEvent VK_ codes as plain ints.
	 */
	protected abstract void keyPressed(int e);
	protected abstract void keyReleased(int e);
	protected abstract void mousePressed(MouseEvent e);
	protected abstract void mouseReleased(MouseEvent e);
	protected abstract void mouseMoved(MouseEvent e);
	protected abstract void mouseDragged(MouseEvent e);
	
}
