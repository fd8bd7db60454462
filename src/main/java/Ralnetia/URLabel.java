/*
 * A hand-cursor label that opens its stored address in the default browser when clicked; setURL
 * also shows the address as its tooltip.
 */
package Ralnetia;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;

/**
 * Sakatzean bere helbidea nabigatzailean irekitzen duen etiketa.
 */
@SuppressWarnings("serial")
public class URLabel extends JLabel {

	private String url;

	public URLabel() {
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				try {
					// Any failure, such as a null url before setURL was called, is printed and the
					// click has no other effect.
					Desktop.getDesktop().browse(new URI(url));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	public void setURL(String url) {
		this.url = url;
		setToolTipText(url);
	}
}
