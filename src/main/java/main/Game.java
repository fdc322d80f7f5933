package main;

import javax.swing.JFrame;

/**
 * Start of the game: one window that holds the game panel.
 */
public class Game {

	public static void main(String[] args) {
		JFrame window = new JFrame("Circle Survival");
		window.setContentPane(new GamePanel());
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setResizable(false);
		window.pack();
		window.setVisible(true);
	}
}
