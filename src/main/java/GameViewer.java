/* Stands in for the browser's applet host: it puts GameApplet in a window, hands it its code
   base and audio clips, and calls init() and start(). It plays no other part. */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JFrame;

public class GameViewer implements AppletStub, AppletContext {

	URL base;

	public static void main(String[] args) throws Exception {
		final GameApplet applet = new GameApplet();
		GameViewer viewer = new GameViewer();
		// The place GameApplet.class came from, a folder or the jar's root
		viewer.base = new URL(GameApplet.class.getResource("GameApplet.class"), ".");
		applet.setStub(viewer);

		JFrame frame = new JFrame("Test your Word Power");
		frame.setSize(800, 500);
		frame.getContentPane().add(applet);
		frame.addWindowListener (
				new WindowAdapter() {
					public void windowClosing (WindowEvent e) {
						applet.closeIt();
					}
				}
		);
		frame.setVisible(true);

		/* As a browser did, on its own thread, then showing what init() added */
		applet.init();
		applet.start();
		applet.repaint();
	}

	/* AppletStub */
	public boolean isActive() { return false; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return null; }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }

	/* AppletContext */
	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
	public Image getImage(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
	public void showDocument(URL url) { }
	public void showDocument(URL url, String target) { }
	public void showStatus(String status) { }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
