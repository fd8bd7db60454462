package Ralnetia;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import twitter4j.Paging;
import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;

/**
 * Tweeten kopia egiteko klasearen metodoak gordetzen ditu
 */
public class TweetDenak {
	
	private static TweetenKontsulta kontsulta = new TweetenKontsulta();
	private static Twitter twitter = Aplikazioa.getInstantzia().getTwitter();
	private static OrriakKontrolatu_kontsulta orriakKontrolatu = new OrriakKontrolatu_kontsulta();
	
	/**
	 * Data motaren arabera dagokion kopia egiten du eta gero DB sartzen ditu.
	 * @param mota Kopiatu behar diren tweet motak
	 * @param aukera Kopiatu behar diren tweet denbora
	 * @throws MugaGainditu Twitter-en mugak gainditzean salbuespena botako du.
	 */
	public static void kopiaEgin(String mota, String aukera) throws MugaGainditu {
		List<Status> statuses = null;
		Paging orria = null;
		int kontadorea = 0;
		twitter = Aplikazioa.getInstantzia().getTwitter();


		//Tweeten orrialdea kargatu
		orria=paginaBete(orria, aukera, mota);
		
		do {
			//Mugak gainditzen saiatzen bada, 5min gelditzen du programa.
			if (kontadorea == 15) {
				try {
					Thread.sleep(300000);
					kontadorea=0;
				} catch (InterruptedException e) {
					e.printStackTrace();
				} 
			}
			
			//tweet lista bete (denak edo egunekoak)
			if (aukera.equals("azkenKopiatik") || aukera.equals("gaurkoTweetak")) {
				//Gaur udaragoko tweetak kopiatu behar direnean edo azkenKopiatik aukeran.
				try {
					statuses=listaBete(mota, orria, statuses);
				} catch (MugaGainditu e) {
					e.printStackTrace();
					throw new MugaGainditu("errores");
				}
			}else {
				//Orrialde osoa hasieratu mugaren bat gainditzen badu.
				try {
					statuses=denakKargatu(mota,orria,statuses);
				} catch (MugaGainditu e) {
					e.printStackTrace();
					throw new MugaGainditu("errores");
				}
			}
			
			//Tweeten berrikuspena bai senditu den edota DB gehitu egunetik gainean dauden.
			tweetakGordeDB(statuses, mota, twitter, aukera, orria);

			//Orrialdean k bat eman
			orria.setPage(orria.getPage() + 1);
			kontadorea++;
		} while (statuses.size() > 0 && orria.getPage() < (orria.getPage() + 20));
	}
	
	/**
	 * Tweeta bana DB gehitzen edo aldatzen ditu.
	 * @param statuses Tweet zerrenda
	 * @param mota Gordeuko tweet mota
	 * @param twitter Twitter-en aplikazio erabiltzailea
	 * @param aukera Kopiaketa egiteko aukera (orriak gordetzeko)
	 * @param orria Automovileroko orria (orriak gordetzeko)
	 */
	public static void tweetakGordeDB(List<Status> statuses,String mota,Twitter twitter, String aukera, Paging orria){

		for (Status status : statuses)
		{

			System.out.println("@" + status.getUser().getScreenName() + " - " + status.getText()+status.getCreatedAt());
			//kopiaren eguna lortu ezin bada, kopia orain egiten da
			Date kopiaHasiZanEguna = new Date();
			try {
				//datu basearekin konprobatzeko bertan jartzen den azkeneko data.
				kopiaHasiZanEguna= orriakKontrolatu.kopiaEgunaLortu(Aplikazioa.getInstantzia().getTwitter().getScreenName(),mota);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (TwitterException e) {
				e.printStackTrace();
			}
			String testua = status.getText().replace("'", " ");
			

			//Aukera GaurkoTweetak bada, data egungoa bada bakarrik kopia egingo da
			if (aukera.equals("gaurkoTweetak")) {
				Date kopiaEgunarenAmaiera = new Date(kopiaHasiZanEguna.getTime());
				kopiaHasiZanEguna.setHours(0);
				kopiaHasiZanEguna.setMinutes(0);
				kopiaHasiZanEguna.setSeconds(0);
				kopiaEgunarenAmaiera.setHours(23);
				kopiaEgunarenAmaiera.setMinutes(59);
				kopiaEgunarenAmaiera.setSeconds(59);
				if (((kopiaHasiZanEguna.getTime()/1000)<=(status.getCreatedAt().getTime()/1000))&&(status.getCreatedAt().getTime()/1000)<=((kopiaEgunarenAmaiera.getTime()/1000))){
					gorde(mota, status, testua);
				}
			} else {
				if (((kopiaHasiZanEguna.getTime()/1000)>=(status.getCreatedAt().getTime()/1000)))
					gorde(mota, status, testua);
			}
			
		}

		//orrialarengatik badoa betetzeko
		long azkenId = 0;
		try {
			//Bukatutako kopiak 1. orria eta id berriena gordetzen ditu; bukatu gabeko kopia osoak 0, jarraitzean zaharragoekin jarraitzeko.
			azkenId = statuses.isEmpty() ? kontsulta.idBerriena(twitter.getScreenName(),mota)
					: aukera.equals("tweetGuztiak") ? 0 : orriakKontrolatu.azkenID(twitter.getScreenName(),mota);
			//Kopiaketa guztia denean aukera aldatu 
			if (aukera.equals("tweetGuztiak")){
				aukera="azkenKopiatik";
			}
			
			orriakKontrolatu.orriaKatxeatu(twitter.getScreenName(),statuses.isEmpty() ? 1 : orria.getPage(),mota, aukera, azkenId);
		} catch (IllegalStateException | TwitterException e1) {
			e1.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Datu basearekin konprobatzen du tweet hau sartu behar den edo zer modu berriak jarri dituen.
	 * @param mota Gordetzeko tweet mota
	 * @param status Tweet objektua
	 * @param testua Tweet-aren testua
	 */
	public static void gorde(String mota, Status status, String testua) {
		
		if (mota.equals("RT")&status.isRetweeted()) {
			//Tweeta hau berretsi dela egiaztatuz gero RT moduan gordeko litzateke
			try {
				kontsulta.tweetMotaSartuEdoAldatu(status.getId(),
						twitter.getScreenName(),
						status.getUser().getScreenName(),
						status.getCreatedAt().getTime()/1000,
						testua,mota);
			} catch (IllegalStateException | TwitterException e1) {
				e1.printStackTrace();
			}
		}else if (mota.equals("Tweeta")||mota.equals("Mentzioa")||mota.equals("Faboritoa")){
			try {
				kontsulta.tweetMotaSartuEdoAldatu(status.getId(),
						twitter.getScreenName(),
						status.getUser().getScreenName(),
						status.getCreatedAt().getTime()/1000,
						testua,mota);
			} catch (IllegalStateException | TwitterException e1) {
				e1.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Tweet zerrenda bete data berrienekitik atzartuz.
	 * @param mota Berreskuratzeko tweet mota
	 * @param orria Automovileroko orria orriak gordetzeko
	 * @param statuses tweet zerrenda
	 * @return Bueltatzen du berrikusitako tweet zerrenda
	 * @throws MugaGainditu Twitter-en mugak gainditzen badira salbuespena sortzen da.
	 */
	public static List<Status> listaBete(String mota, Paging orria, List<Status> statuses) throws MugaGainditu {
		long id=0;
		try {
			//Gordeuko azken ID lortuko da.
			id = orriakKontrolatu.azkenID(Aplikazioa.getInstantzia().getTwitter().getScreenName(), mota);
		} catch (IllegalStateException | TwitterException | SQLException e) {
			e.printStackTrace();
		}
		if (id!=0) {
			if (mota.equals("Tweeta")|| mota.equals("RT")) {
				try {
					statuses=(Aplikazioa.getInstantzia().getTwitter().getUserTimeline(new Paging(orria.getPage()).sinceId(id)));
				} catch (TwitterException e) {
					e.printStackTrace();
					throw new MugaGainditu("proba");
				}
			}else if (mota.equals("Faboritoa")) {
				try {
					statuses=(Aplikazioa.getInstantzia().getTwitter().getFavorites(new Paging(orria.getPage()).sinceId(id)));
				} catch (TwitterException e) {
					e.printStackTrace();
					throw new MugaGainditu("proba");
				}
			}else {
				try {
					statuses=(Aplikazioa.getInstantzia().getTwitter().getMentionsTimeline(new Paging(orria.getPage()).sinceId(id)));
				} catch (TwitterException e) {
					e.printStackTrace();
					throw new MugaGainditu("proba");
				}
			}
		}else {
			//Azkenengo ID-a lortzen ez badu orrialdea osoa hartuko da.
			statuses=denakKargatu(mota,orria,statuses);
		}
		 return statuses;
	}
	
	/**
	 * Automovileroako orria betetzen du, tweetGuztiak aukeran 1. orritik hasiko da.
	 * @param orria Automovileroko orria tweetak orden jakiteko
	 * @param aukera Zer kopiaketa mota egin behar den.
	 * @param mota Zer tweet motako kopiatu behar den.
	 * @return Bueltatzen du automovileroako orria
	 */
	public static Paging paginaBete(Paging orria,String aukera, String mota) {
		if (aukera.equals("tweetGuztiak")) {
			orria = new Paging(1);
		}else {
			int orrialdea = 1;
			try {
				orrialdea = orriakKontrolatu.orriaLortu(Aplikazioa.getInstantzia().getTwitter().getScreenName(),mota);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (TwitterException e) {
				e.printStackTrace();
			}
			orria=new Paging(orrialdea);
		}
		return orria;
	}
	
	/**
	 * Tweet zerrenda hasieratu orriaren arabera.
	 * @param mota Gordetzeko tweet mota
	 * @param orria Automovileroko orria orriak gordetzeko
	 * @param statuses Tweet zerrenda
	 * @return Bueltatzen du hasieraturiko tweet zerrenda
	 * @throws MugaGainditu Salbuespena sortzen da Twitter-en mugak gainditzen badira.
	 */
	public static List<Status> denakKargatu(String mota,Paging orria,List<Status> statuses) throws MugaGainditu{
		if (mota.equals("Tweeta")|| mota.equals("RT")) {
			try {
				statuses=(twitter.getUserTimeline(orria));
			} catch (TwitterException e) {
			        System.out.println("Failed to get timeline: ");
					e.printStackTrace();
					throw new MugaGainditu("errorea"); 
			}
		}else if (mota.equals("Faboritoa")) {
			try {
				statuses=(twitter.getFavorites(orria));
			} catch (TwitterException e) {
				System.out.println("Failed to get timeline: ");
				e.printStackTrace();
				throw new MugaGainditu("errorea");
			}
		}else {
			try {
				statuses=(twitter.getMentionsTimeline(orria));
			} catch (TwitterException e) {
				throw new MugaGainditu("errorea");
			}
		}
		return statuses;
	}
	
}
