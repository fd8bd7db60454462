package Ralnetia;

import java.awt.FlowLayout;
import java.util.Date;

import javax.swing.JFrame;

/**
 * Data tarte bateko estatistikak erakusten dituen leihoa: tarta eta barra grafikoak.
 */
@SuppressWarnings("serial")
public class GrafikoOrokorra extends JFrame {

	private HizkuntzaAldaketa hA = new HizkuntzaAldaketa();

	public GrafikoOrokorra(Date data1, Date data2) {
		setTitle(hA.getValue("estat"));
		// Leiho hau ixteak ez du aplikazioa amaitzen.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new FlowLayout());
		getContentPane().add(GrafikoaGaztaia.grafikoaAtera(hA.getValue("grafG"), data1, data2));
		getContentPane().add(GrafikoakBarra.grafikoaAtera(hA.getValue("grafB"), data1, data2));
		pack();
	}
}
