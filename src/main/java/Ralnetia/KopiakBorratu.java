/*
 * Shows a window of check boxes that lets the user choose which stored copies of their data to
 * delete: everything, or any mix of mentions, favourites, retweets, own tweets and received or
 * sent messages. The delete button asks for confirmation, then passes the current screen name and
 * the chosen categories to Borratu_kontsulta. Checking the "all" box disables the six category
 * boxes, and the delete logic then ignores them. After each attempt the six category boxes are
 * cleared.
 */
package Ralnetia;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import twitter4j.TwitterException;

@SuppressWarnings("serial")
public class KopiakBorratu extends JFrame {

	private JPanel contentPane;
	/**
	 * Master box; its listener enables or disables the six category boxes below.
	 */
	private JCheckBox tweetGuztiak;
	private JCheckBox mentzioak;
	private JCheckBox faboritoak;
	private JCheckBox jasotakoMezuak;
	private JCheckBox bidalitakoMezuak;
	private JCheckBox retweetak;
	private JCheckBox tweetak;
	private HizkuntzaAldaketa hA = new HizkuntzaAldaketa();
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					KopiakBorratu frame = new KopiakBorratu();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public KopiakBorratu() {
		// Closing this window through the frame's close button ends the whole program, while the
		// exit button returns to the main menu.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		checkBoxakSortu();
		jLabelakSortu();
		botoiakSortu();
	}
	

	public void botoiakSortu()
	{
		JButton btnIrten = new JButton(hA.getValue("i"));
		btnIrten.setBounds(188, 234, 117, 25);
		contentPane.add(btnIrten);
		btnIrten.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				JFrame frame= Aplikazioa.getInstantzia().getMenuNagusia();
				KopiakBorratu.this.dispose();
				frame.setVisible(true);
			}
		});
		
		JButton btnBorratu = new JButton(hA.getValue("borr"));
		btnBorratu.setBounds(319, 234, 117, 25);
		contentPane.add(btnBorratu);
		btnBorratu.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// Delete errors are only printed; the window stays open in every case.
					tweetakBorratu();
				} catch (IllegalStateException | TwitterException e1) {
					e1.printStackTrace();
				}
			}
		});
		
	}
	public void checkBoxakSortu()
	{
		tweetGuztiak = new JCheckBox(hA.getValue("d"));
		tweetGuztiak.setBounds(8, 43, 146, 23);
		contentPane.add(tweetGuztiak);
		tweetGuztiak.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Disabling only blocks clicks and keeps any earlier ticks, which is harmless
				// because the delete path checks this box first.
				if(tweetGuztiak.isSelected()){
					mentzioak.setEnabled(false);
					faboritoak.setEnabled(false);
					tweetak.setEnabled(false);
					retweetak.setEnabled(false);
					jasotakoMezuak.setEnabled(false);
					bidalitakoMezuak.setEnabled(false);
				}
				else{
					mentzioak.setEnabled(true);
					faboritoak.setEnabled(true);
					tweetak.setEnabled(true);
					retweetak.setEnabled(true);
					jasotakoMezuak.setEnabled(true);
					bidalitakoMezuak.setEnabled(true);
				}
			}
		});
		
		mentzioak 		= new JCheckBox(hA.getValue("m"));
		mentzioak.setBounds(8, 81, 182, 23);
		contentPane.add(mentzioak);
		
		faboritoak = new JCheckBox(hA.getValue("f"));
		faboritoak.setBounds(194, 81, 242, 23);
		contentPane.add(faboritoak);
		
		jasotakoMezuak = new JCheckBox(hA.getValue("jmz"));
		jasotakoMezuak.setBounds(194, 117, 242, 23);
		contentPane.add(jasotakoMezuak);
		
		bidalitakoMezuak = new JCheckBox(hA.getValue("imz"));	
		bidalitakoMezuak.setBounds(8, 157, 247, 23);
		contentPane.add(bidalitakoMezuak);
		
		retweetak = new JCheckBox(hA.getValue("rt"));	
		retweetak.setBounds(8, 117, 190, 23);
		contentPane.add(retweetak);

		tweetak = new JCheckBox(hA.getValue("t"));	
		tweetak.setBounds(194, 43, 230, 23);
		contentPane.add(tweetak);
		
	}
	public void jLabelakSortu()
	{
		JLabel lblZerBorratu = new JLabel(hA.getValue("zerborr"));
		lblZerBorratu.setBounds(8, 12, 310, 15);
		contentPane.add(lblZerBorratu);
	}
	/**
	 * Asks for confirmation. Index 0, YES_OPTION, is "bai", and closing the dialog returns -1, so
	 * nothing is deleted in that case.
	 */
	public void tweetakBorratu() throws IllegalStateException, TwitterException{
		int baiAlaEz = JOptionPane.showOptionDialog(this, hA.getValue("iruzkBo"), hA.getValue("k"),
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, new Object[] { hA.getValue("bai"), hA.getValue("ez") },
				null);
		// Once the user confirms, each box maps to 0 if checked and 1 if not, and the bitwise AND
		// of all seven is 1 only when every box is clear. For example, with only retweets checked
		// one term is 0, the AND is 0, and the delete runs; with nothing checked the warning is
		// shown instead.
		if(baiAlaEz==JOptionPane.YES_OPTION)
		{
			// Ez bada ezer markatu
			if(((tweetGuztiak.isSelected()?0:1) & (mentzioak.isSelected()?0:1) & (faboritoak.isSelected()?0:1) & (tweetak.isSelected()?0:1) & (jasotakoMezuak.isSelected()?0:1) & (bidalitakoMezuak .isSelected()?0:1) & (retweetak.isSelected()?0:1)) != 0) {
				JOptionPane.showMessageDialog(this, hA.getValue("mark"));				
			}
			else{
				Borratu_kontsulta kontsulta= new Borratu_kontsulta();
				String izena= Aplikazioa.getInstantzia().getTwitter().getScreenName();
				// Deleting everything takes priority over the category boxes and uses one single
				// call.
				if(tweetGuztiak.isSelected()){
					kontsulta.denaBorratu(izena);
					JOptionPane.showMessageDialog(this, hA.getValue("ok1"));
				}
				else{
					// Each checked category is deleted.
					if(mentzioak.isSelected()){
						// Mentions, favourites and retweets are deleted by one method, picked out
						// by a type string; messages are deleted by a second method, picked out by
						// direction.
						kontsulta.tweetakBorratu(izena, "Mentzioa");	
					}
					if(faboritoak.isSelected()){
						kontsulta.tweetakBorratu(izena, "Faboritoa");	
					}
					if( jasotakoMezuak.isSelected()){
						kontsulta.mezuakBorratu(izena, "jasotakoa");
					}
					if(bidalitakoMezuak.isSelected()){
						kontsulta.mezuakBorratu(izena, "bidalitakoa");
					}
					if(retweetak.isSelected()){
						kontsulta.tweetakBorratu(izena, "RT");
					}
					if(tweetak.isSelected()){
						// Plain tweets are deleted by a separate method without a type string.
						kontsulta.borratuTweetakBakarrik(izena);
					}
					JOptionPane.showMessageDialog(this, hA.getValue("borrOndo"));
				}
			}
		}
	// Reached on every path, including a refused or closed dialog, so the category ticks are
	// always cleared afterwards.
	hasieratu();
	}

	public void hasieratu(){
		// Only the six category boxes are cleared here; the "all" box keeps its state.
		tweetak.setSelected(false);
		mentzioak.setSelected(false);
		faboritoak.setSelected(false);
		retweetak.setSelected(false);
		bidalitakoMezuak.setSelected(false);
		jasotakoMezuak.setSelected(false);
	}
	
}
