package Ralnetia;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * Taula kontsultak egin ondoren orrialde berri bat kargatzen dena da, eta taula exportatzeko botoiak ditu.
 *
 */
public class Bentana extends JFrame {

	private JPanel contentPane;
	private final JButton btnBesteBilaketaBat = new JButton("Beste bilaketa bat egin");
	private HizkuntzaAldaketa hA=new HizkuntzaAldaketa();
	private String pathaText;
	private JTextField pathaLekua;
	JTextField izena;

	/**
	 * @param pathaText the pathaText to set
	 */
	public void setPathaText(String pathaText) {
		this.pathaText = pathaText;
	}	

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Bentana frame = new Bentana(null,null,0,0);
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * data1 and data2 are the date range passed to both tables and to the export.
	 */
	public Bentana(ArrayList<String> tweetMotak,ArrayList<String> mezuMotak, long data1,long data2) throws SQLException {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 1000, 564);
		contentPane = new JPanel();
		setContentPane(contentPane);
		contentPane.setLayout(null);
		textFielakSortu();
		labelakSortu();
		botoiakSortu(data1,data2,tweetMotak,mezuMotak);
		taulakSortu(tweetMotak,mezuMotak, data1,data2);
		
		
	}
	
	public void labelakSortu() {
		JLabel lblIzena = new JLabel(hA.getValue("izenExp"));
		lblIzena.setBounds(370, 477, 180, 41);
		contentPane.add(lblIzena);
	}
	
	public void textFielakSortu() {
		// With a null layout, every component is placed by its own setBounds call.
		contentPane.setLayout(null);
		pathaLekua = new JTextField();
		pathaLekua.setBounds(150, 477, 210, 35);
		contentPane.add(pathaLekua);
		
		izena = new JTextField();
		izena.setBounds(540, 477, 190, 35);
		contentPane.add(izena);
	}
	/**
	 * Bi taulak sortzen ditu: tweetena eta mezu zuzenena.
	 * @param tweetMotak
	 * @param mezuMotak
	 * @param data1
	 * @param data2
	 */
	public void taulakSortu(ArrayList<String> tweetMotak,ArrayList<String> mezuMotak, long data1,long data2) {
		Tabla tweetTaula=null;
		try {
			tweetTaula = new Tabla(tweetMotak,data1,data2);
		} catch (SQLException e) {
			e.printStackTrace();
		}		
		// The tweet table sits below the message table. Both are 221 pixels high, at y 229 and y
		// 3.
		tweetTaula.setBounds(12, 229, 986, 221);
		Tabla_mezuak mezuTaula=null;
		try {
			mezuTaula = new Tabla_mezuak(mezuMotak,data1,data2);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		mezuTaula.setBounds(12, 3, 986, 221);
		
		contentPane.add(mezuTaula);
		contentPane.add(tweetTaula);
		tweetTaula.setOpaque(true);
		mezuTaula.setOpaque(true);
		mezuTaula.setLayout(new MigLayout("", "[]", "[]"));
		
	}
	/**
	 * Exportatu datuak egiten duen botoia,
	 * irtetzeko dagoena
	 * eta patha bilatzeko botoia sortzen ditu.
	 * @param data1
	 * @param data2
	 * @param tweetMotak
	 * @param mezuMotak
	 */
	public void botoiakSortu(long data1,long data2,ArrayList<String> tweetMotak,ArrayList<String> mezuMotak) {
		JButton exportatu = new JButton(hA.getValue("exp1"));
		exportatu.setBounds(756, 477, 109, 41);
		contentPane.add(exportatu);
		
		exportatu.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent ebentua) {
					// The message types are added to a copy of the tweet type list under the names
					// the export reads, so the export gets both kinds in one list.
					ArrayList<String> motak = new ArrayList<String>(tweetMotak);
					for (String mota : mezuMotak)
						motak.add(mota.equals("jasotakoa") ? "Jasotako Mezu Zuzena" : "Bidalitako Mezu Zuzena");
					// The folder is read from pathaLekua, which the folder chooser also fills. The
					// izena field supplies the file name.
					Aplikazioa.getInstantzia().getBabeskopiakExportatu().exportatuDatuak(motak, data1, data2,pathaLekua.getText(),izena.getText());
				}
		});
		
		

		JButton btnIrten = new JButton(hA.getValue("i"));
		btnIrten.setBounds(877, 477, 109, 41);
		contentPane.add(btnIrten);

		btnIrten.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ebentua) {
				// Only this window is disposed, while closing it with the frame button exits the
				// application.
				dispose();

			}
		});
		JButton arakatu = new JButton(hA.getValue("exam"));
		arakatu.setBounds(20, 477, 109, 41);
		contentPane.add(arakatu);

		arakatu.addActionListener(new ActionListener() {
			/**
			 * Karpeta bat lortzen duen botoia.
			 */
			public void actionPerformed(ActionEvent ebentua) {
				JFileChooser examinar=new JFileChooser();
				// Only folders can be chosen; the save dialog picks the export destination.
				examinar.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int erantzuna=examinar.showSaveDialog(Bentana.this);
				examinar.setVisible(true);
				if (erantzuna==JFileChooser.APPROVE_OPTION) {
					setPathaText(examinar.getSelectedFile().getAbsolutePath());
					pathaLekua.setText(pathaText);
				}
			}
		});
	}
}
