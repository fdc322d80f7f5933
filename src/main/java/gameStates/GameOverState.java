/*
 * Shows the game-over screen with three choices and starts a looping background track on the first
 * update. Up and down move the highlighted choice, and Enter acts on it: replay resets the game
 * and switches state, menu switches state, and quit closes the music and exits the program.
 */
package gameStates;

import audio.AudioPlayer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import main.GamePanel;

public class GameOverState extends GameState {
		
	/**
	 * The array index is currentChoice, and select maps 0, 1 and 2 to replay, menu and quit.
	 */
	private String[] options = {"re-play", "menu", "quit"};
	private int currentChoice = 0;
	/**
	 * Stays zero until the track starts; soundControl then raises it to 1, so later frames create
	 * no new player.
	 */
	public int soundCount;

	private AudioPlayer bgMusic; // background music



	public GameOverState(GameStateManager gsm) {
		this.gsm = gsm;
	
	}
	
	public void init(){}
	
	private void soundControl()
	{
		// The body sets soundCount to 1, so the loop runs at most one pass and every later update
		// skips it.
		while(soundCount == 0 )
		{
			soundCount++;
			bgMusic = new AudioPlayer("/Music/losingbg.mp3", true);// the true makes it loop over again

		}
	}
	public void update() 
	{
		
		soundControl();
		
	}
	
	public void render(Graphics2D g) 
	{
		
		// clear screen
				g.clearRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);
				g.setColor(Color.GRAY.darker());
				g.fillRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);
				
				// draw title
				g.setColor(Color.GRAY.brighter());
				g.setFont(new Font("arial", Font.BOLD, 121));
				String s2 = "Game Over";
				// Centring example: with a 1000-pixel width and a 400-pixel title, x is 500 - 200
				// = 300.
				int length2 = (int)
				g.getFontMetrics().getStringBounds(s2, g).getWidth();
				g.drawString(s2, GamePanel.WIDTH / 2 - length2 / 2, GamePanel.HEIGHT / 4);

		
		// draw menu options
				for(int i = 0; i < options.length; i++) {
					g.setFont(new Font("Arial", Font.PLAIN, 19));
					String s = options[i];
					if(currentChoice == i) {
						g.setColor(Color.RED);
					}
					else 
						if(i != currentChoice) {
						
							g.setColor(Color.GRAY.brighter());
					}
					int length = (int) g.getFontMetrics().getStringBounds(s, g).getWidth();
					g.drawString(s, GamePanel.WIDTH / 2 - length / 2, GamePanel.HEIGHT / 2 + i * 20);
				
			}
				
	}

	// handles the selected option
	private void select() {
		
		// restart
		if(currentChoice == 0) 
		{
			// Shared game data is reset before switching to state 1, so the next run starts fresh;
			// bgMusic exists here only once update has run.
			GamePanel.resetAll();
			bgMusic.stop();
			gsm.setState(1);
		}
		// go to menu
		if(currentChoice == 1) 
		{
			bgMusic.stop();
			gsm.setState(0);
		}
		// quit
		if(currentChoice == 2) 
		{
			bgMusic.close();
			System.exit(0);
		}
		
	}
	
	
	public void keyPressed(int e) {
		
		if(e == KeyEvent.VK_UP) 
			
		{
			
			currentChoice--;
			
			// Pressing up on the top choice gives -1, which is pulled back to 0, so the selection
			// stops at the top instead of wrapping.
			if(currentChoice == -1) 
			{
				currentChoice = 0;
				
			}
		}
		
		if(e == KeyEvent.VK_DOWN) 
		
		{
			
			currentChoice++;
			
			if(currentChoice == 3) 
			{
				currentChoice = 2;
				
			}
		}
		
		if(e == KeyEvent.VK_ENTER) 
			
		{
			select();
			
		}		
	}
	
	public void keyReleased(int e) {
		
	}

	@Override
	protected void mousePressed(MouseEvent e) {
		
	}

	@Override
	protected void mouseReleased(MouseEvent e) {
		
	}

	@Override
	protected void mouseMoved(MouseEvent e) {
		
	}

	@Override
	protected void mouseDragged(MouseEvent e) {
		
	}
	

}
