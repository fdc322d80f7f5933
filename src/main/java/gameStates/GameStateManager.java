package gameStates;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

/**
 * Holds the current screen: 0 menu, 1 level, 2 game over, 3 how to play, 4 pause. Each state is
 * made anew when it is entered; what must outlive a visit is kept in static fields. Every call is
 * synchronized, so the game loop and the input events take turns.
 */
public class GameStateManager {

	GameState currentState;

	public GameStateManager() {
		setState(0);
	}

	public synchronized void setState(int state) {
		if (state == 0)
			currentState = new MenuState(this);
		if (state == 1)
			currentState = new LevelState(this);
		if (state == 2)
			currentState = new GameOverState(this);
		if (state == 3)
			currentState = new InfoState(this);
		if (state == 4)
			currentState = new PauseState(this);
		currentState.init();
	}

	public synchronized void update() {
		currentState.update();
	}

	public synchronized void draw(Graphics2D g) {
		currentState.render(g);
	}

	public synchronized void keyPressed(int k) {
		currentState.keyPressed(k);
	}

	public synchronized void keyReleased(int k) {
		currentState.keyReleased(k);
	}

	public synchronized void mousePressed(MouseEvent e) {
		currentState.mousePressed(e);
	}

	public synchronized void mouseReleased(MouseEvent e) {
		currentState.mouseReleased(e);
	}

	public synchronized void mouseMoved(MouseEvent e) {
		currentState.mouseMoved(e);
	}

	public synchronized void mouseDragged(MouseEvent e) {
		currentState.mouseDragged(e);
	}
}
