/*
 * Builds a 3D pie chart panel of the current user's activity counts between two dates.
 * grafikoaAtera calls datuakLortu, which reads six counts from the database through
 * Estatistikak_kontsulta and labels each slice with text from HizkuntzaAldaketa in the user's
 * language. It then passes that dataset to createChart for styling.
 */
package Ralnetia;

import java.awt.Dimension;
import java.sql.SQLException;
import java.util.Date;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.util.Rotation;

import twitter4j.Twitter;
import twitter4j.TwitterException;

public class GrafikoaGaztaia {
	
	/**
	 * Shared by every caller, this holds only the most recent chart; each grafikoaAtera call
	 * replaces it.
	 */
	private static JFreeChart chart;

	public static JPanel grafikoaAtera(String grafikoTituloa, Date data1, Date data2) {
		PieDataset datuak = datuakLortu(data1, data2);
		chart = createChart(datuak, grafikoTituloa);
		ChartPanel chartPanel = new ChartPanel(chart);
		chartPanel.setPreferredSize(new Dimension(370, 340));
		return chartPanel;
	}

	/**
	 * Pie grafikorako datuak lortzen ditu
	 * 
	 * @return Datuak multzoa
	 */
	public static PieDataset datuakLortu(Date data1, Date data2) {
		HizkuntzaAldaketa hA = new HizkuntzaAldaketa();
		DefaultPieDataset datuak = new DefaultPieDataset();
		Estatistikak_kontsulta kontsulta = new Estatistikak_kontsulta();
		Twitter twitter = Aplikazioa.getInstantzia().getTwitter();
		int tweetKop = 0, fabKop = 0, mentzKop = 0, rtKop = 0, bmz = 0, jmz=0;
		
		// Integer division turns milliseconds into whole seconds and drops the fraction, so
		// 1700000000999 ms becomes 1700000000 s.
		long hasieraSegundoa = data1.getTime()/1000;
		long amaieraSegundoa = data2.getTime()/1000;

		// Datuak hartu datu basetik
		try {
			// Each count is a separate query keyed by screen name, type string and the second
			// range.
			tweetKop = kontsulta.kopuruaLortu(twitter.getScreenName(), "Tweeta", hasieraSegundoa, amaieraSegundoa);
			fabKop = kontsulta.kopuruaLortu(twitter.getScreenName(), "Faboritoa", hasieraSegundoa, amaieraSegundoa);
			mentzKop = kontsulta.kopuruaLortu(twitter.getScreenName(), "Mentzioa", hasieraSegundoa, amaieraSegundoa);
			rtKop = kontsulta.kopuruaLortu(twitter.getScreenName(), "RT", hasieraSegundoa, amaieraSegundoa);
			bmz = kontsulta.mezuaKopuruaLortu(twitter.getScreenName(), "bidalitakoa", hasieraSegundoa, amaieraSegundoa);
			jmz = kontsulta.mezuaKopuruaLortu(twitter.getScreenName(), "jasotakoa", hasieraSegundoa, amaieraSegundoa);
		} catch (IllegalStateException | SQLException | TwitterException e) {
			e.printStackTrace();
		}
		
		// setValue replaces the value of an equal key, so two property keys that resolve to the
		// same label share one slice.
		datuak.setValue(hA.getValue("t"), tweetKop);
		datuak.setValue(hA.getValue("f"), fabKop);
		datuak.setValue(hA.getValue("m"), mentzKop);
		datuak.setValue(hA.getValue("rt"), rtKop);
		datuak.setValue(hA.getValue("imz"), bmz);
		datuak.setValue(hA.getValue("jmz"), jmz);

		return datuak;
	}

	/**
	 * Pie grafikoa sortzen du
	 * 
	 * @return Pie grafikoa
	 */
	public static JFreeChart createChart(PieDataset datuak, String tituloa) {

		// The three flags turn on the legend and tooltips and turn off URLs.
		JFreeChart chart = ChartFactory.createPieChart3D(tituloa, datuak, true, true, false);

		PiePlot3D plot = (PiePlot3D) chart.getPlot();
		// Slices start at 290 degrees and run clockwise, and alpha 0.5 draws them half
		// transparent.
		plot.setStartAngle(290);
		plot.setDirection(Rotation.CLOCKWISE);
		plot.setForegroundAlpha(0.5f);
		return chart;

	}

}
