/*
 * Plays the word quiz end to end: setup loads words.txt into a word-to-meaning map, runs
 * GameViewer.main on its own thread, presses OK on the two dialogs that appear, then finds the
 * showing frame and its applet. Tests pick answer buttons by comparing their text with the meaning
 * of the word in the question box, click through the Swing event thread, and check status, score,
 * colours and button states.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/* Starts the quiz as a user does, through GameViewer.main, and answers its two dialogs */
public class GameAppletTest {

	/**
	 * Keeps file order; a word listed twice keeps its last meaning, so size() counts distinct
	 * words.
	 */
	Map<String, String> words = new LinkedHashMap<String, String>();
	String instructions;
	JFrame frame;
	GameApplet applet;

	@Before
	public void start() throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/words.txt")));
		String line;
		while( (line = in.readLine()) != null ) {
			// Each line is word, " #", meaning; a line without that separator throws on pair[1].
			String[] pair = line.split(" #");
			words.put(pair[0], pair[1]);
		}
		in.close();

		// main runs on another thread so this one can poll for and press the dialogs shown during
		// it.
		Thread host = new Thread(new Runnable() {
			public void run() {
				try {
					GameViewer.main(new String[0]);
				} catch(Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		host.start();
		pressOK(); // disclaimer
		instructions = pressOK();
		// Waits at most ten seconds for init() and start() to return; a timeout goes unreported.
		host.join(10000);
		// If several frames are showing, the last one found is kept.
		for (Frame f : Frame.getFrames())
			if (f.isShowing())
				frame = (JFrame) f;
		applet = (GameApplet) frame.getContentPane().getComponent(0);
	}

	@After
	public void close() {
		frame.dispose();
	}

	/** Waits for the dialog on screen, presses its OK button and gives its message */
	String pressOK() throws Exception {
		// Polls 200 times at 50 ms, so about ten seconds, before failing.
		for (int t = 0; t < 200; t++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isDisplayable() && w.isShowing()) {
					// Relies on the dialog's first content child being the JOptionPane that built
					// it.
					JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					click(button(pane));
					return pane.getMessage().toString();
				}
			Thread.sleep(50);
		}
		fail("no dialog showed");
		return null;
	}

	/**
	 * Depth-first search giving the first JButton met, or null when the tree has none.
	 */
	static JButton button(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof JButton)
				return (JButton) k;
			JButton b = k instanceof Container ? button((Container) k) : null;
			if (b != null)
				return b;
		}
		return null;
	}

	static void click(final AbstractButton b) throws Exception {
		// invokeAndWait returns only after doClick has run on the event thread, so later checks
		// see its effects.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	/** The meaning, from words.txt, of the word that the question box names */
	String meaningAsked() {
		// The first word, in file order, whose upper-cased, quoted form ends the question text is
		// the one asked.
		for (String word : words.keySet())
			if (applet.northTF.getText().endsWith("\"" + word.toUpperCase() + "\""))
				return words.get(word);
		fail("no word of words.txt asked: " + applet.northTF.getText());
		return null;
	}

	/**
	 * Gives the first of the five choices whose text equals the asked meaning when right is true,
	 * or differs from it when false.
	 */
	int choice(boolean right) {
		String meaning = meaningAsked();
		for (int k = 0; k < 5; k++)
			if (applet.ans[k].getText().equals(meaning) == right)
				return k;
		fail("no such choice");
		return -1;
	}

	void answer(boolean right) throws Exception {
		click(applet.ans[choice(right)]);
		click(applet.Submit);
	}

	@Test
	public void startAsksAWordOfTheDictionary() {
		assertTrue(instructions, instructions.contains("No. of words: " + words.size() + "\n"));
		choice(true);
		// the other choices are meanings too, never words
		for (int k = 0; k < 5; k++)
			assertTrue(applet.ans[k].getText(), words.containsValue(applet.ans[k].getText()));
	}

	@Test
	public void rightAnswerScoresTwenty() throws Exception {
		int k = choice(true);
		answer(true);
		assertEquals("Correct Answer", applet.Status.getText());
		assertEquals("Score : 20", applet.Score.getText());
		assertEquals(Color.green, applet.ans[k].getBackground());
		assertFalse(applet.Submit.isEnabled());
		assertTrue(applet.Next.isEnabled());
	}

	@Test
	public void wrongAnswerLosesFiveAndShowsTheRightOne() throws Exception {
		int k = choice(false);
		answer(false);
		assertEquals("Wrong Answer", applet.Status.getText());
		// From a score of 0, a wrong answer costs 5.
		assertEquals("Score : -5", applet.Score.getText());
		assertEquals(Color.pink, applet.ans[k].getBackground());
		assertEquals(Color.green, applet.ans[choice(true)].getBackground());
	}

	@Test
	public void nextWordClearsAndAsksAgain() throws Exception {
		answer(false);
		click(applet.Next);
		for (int k = 0; k < 5; k++)
			assertEquals(applet.orig, applet.ans[k].getBackground());
		assertEquals("", applet.Status.getText());
		choice(true);
		assertTrue(applet.Submit.isEnabled());
		assertFalse(applet.Next.isEnabled());
	}

	@Test
	public void scoreAddsUpOverQuestions() throws Exception {
		answer(true);
		click(applet.Next);
		answer(false);
		// One right answer (+20) then one wrong (-5) gives 15.
		assertEquals("Score : 15", applet.Score.getText());
	}

	@Test
	public void musicStopsAndStartsAgain() throws Exception {
		click(applet.StopMusic);
		assertEquals("Start Music", applet.StopMusic.getText());
		assertFalse(applet.music_on);
		click(applet.StopMusic);
		assertEquals("Stop Music", applet.StopMusic.getText());
		assertTrue(applet.music_on);
	}
}
