/*
 * Builds a 3D vertical bar chart panel of the current user's activity between two dates.
 * grafikoaAtera calls datuakSortu, then createChart, and wraps the result in a 370x340 panel.
 * datuakSortu gathers six date-bounded counts from Estatistikak_kontsulta and two from Lagunak.
 * Bar labels and axis titles come from HizkuntzaAldaketa properties, so a new instance, and its
 * language lookup, is created in both datuakSortu and createChart.
 */
package Ralnetia;

import java.awt.Dimension;
import java.sql.SQLException;
import java.util.Date;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

import twitter4j.Twitter;
import twitter4j.TwitterException;

public class GrafikoakBarra {

	/**
	 * Shared by every caller, this static field keeps only the chart from the last grafikoaAtera
	 * call.
	 */
	private static JFreeChart chart;

	public static ChartPanel grafikoaAtera(String chartTitle, Date data1, Date data2) {
		DefaultCategoryDataset datuak = datuakSortu(data1,data2);
		chart = createChart(datuak, chartTitle);
		ChartPanel chartPanel = new ChartPanel(chart);
		chartPanel.setPreferredSize(new Dimension(370, 340));
		return chartPanel;

	}

	/**
	 * Datuak multzo bere baitan sortzen dituen metodoan
	 * 
	 * @return Datuak multzoa
	 */
	public static DefaultCategoryDataset datuakSortu(Date data1, Date data2) {
		HizkuntzaAldaketa hA = new HizkuntzaAldaketa();
		DefaultCategoryDataset datuak = new DefaultCategoryDataset();

		int tweetKop = 0, mentzKop = 0, faboKop = 0, rtKop = 0, jmzKop = 0, bmzKop = 0, lagunKop = 0,
				jarraitzaileKop = 0;

		Twitter twitter = Aplikazioa.getInstantzia().getTwitter();
		Estatistikak_kontsulta kontsulta = new Estatistikak_kontsulta();
		
		// Whole seconds from milliseconds by integer division, e.g. 1700000000999 ms gives
		// 1700000000 s.
		long hasieraSegundoa = data1.getTime()/1000;
		long amaieraSegundoa = data2.getTime()/1000;

		// Datuak hartu datu basetik
		try {
			tweetKop = kontsulta.kopuruaLortu(twitter.getScreenName(), "Tweeta", hasieraSegundoa, amaieraSegundoa);
			mentzKop = kontsulta.kopuruaLortu(twitter.getScreenName(), "Mentzioa", hasieraSegundoa, amaieraSegundoa);
			faboKop = kontsulta.kopuruaLortu(twitter.getScreenName(), "Faboritoa", hasieraSegundoa, amaieraSegundoa);
			rtKop = kontsulta.kopuruaLortu(twitter.getScreenName(), "RT", hasieraSegundoa, amaieraSegundoa);
			jmzKop = kontsulta.mezuaKopuruaLortu(twitter.getScreenName(), "jasotakoa", hasieraSegundoa, amaieraSegundoa);
			bmzKop = kontsulta.mezuaKopuruaLortu(twitter.getScreenName(), "bidalitakoa", hasieraSegundoa, amaieraSegundoa);
			// These two counts come from Lagunak and ignore the chosen dates.
			lagunKop = Lagunak.lagunKopuruaLortu();
			jarraitzaileKop = Lagunak.jarraitzaileakLortu();
		} catch (IllegalStateException | SQLException | TwitterException e) {
			e.printStackTrace();
		}
				
		// Each value gets its own row key as well as its own column key, so every bar is a
		// separate series with its own legend entry and colour.
		datuak.addValue(tweetKop, hA.getValue("nireT"), hA.getValue("t"));
		datuak.addValue(mentzKop, hA.getValue("nireM"), hA.getValue("m"));
		datuak.addValue(faboKop, hA.getValue("nireF"), hA.getValue("f"));
		datuak.addValue(rtKop, hA.getValue("nireRT"), hA.getValue("rt"));
		datuak.addValue(jmzKop, hA.getValue("jmz"), hA.getValue("jm"));
		datuak.addValue(bmzKop, hA.getValue("imz"), hA.getValue("bm"));
		datuak.addValue(lagunKop, hA.getValue("lagEs"), hA.getValue("lag"));
		datuak.addValue(jarraitzaileKop, hA.getValue("jarEs"), hA.getValue("jar"));

		return datuak;
	}

	/**
	 * Barra grafikoa sortzen du
	 * 
	 * @return Barra grafikoa
	 */
	public static JFreeChart createChart(DefaultCategoryDataset datuak, String title) {
		HizkuntzaAldaketa hA = new HizkuntzaAldaketa();

		// The axis titles are read from the "dt" and "kopT" properties.
		JFreeChart chart = ChartFactory.createBarChart3D(title, hA.getValue("dt"), hA.getValue("kopT"), datuak,
				PlotOrientation.VERTICAL, true, true, false);
		CategoryPlot plot = (CategoryPlot) chart.getPlot();
		CategoryAxis xAxis = plot.getDomainAxis();
		// Labels are rotated 45 degrees so the eight category names fit under the bars.
		xAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45);

		plot.setBackgroundAlpha(0.5f);

		return chart;

	}
}
