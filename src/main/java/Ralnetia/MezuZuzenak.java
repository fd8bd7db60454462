/*
 * Copies the account's direct messages from the Twitter API into the database, page by page:
 * received messages when mota is "jasotakoa", sent ones otherwise. mezuZuzenakKopiatu gets a
 * starting Paging from orriaLortu, then loops, fetching one page through the received or sent
 * helper, storing it with mezuakGordeDB and moving to the next page. For incremental options the
 * helpers pass the last id stored in Orriak_kontrolatu as sinceId. mezuakGordeDB writes the page
 * reached and an id back to that table, so a later run can resume. The Twitter client and query
 * helpers are static fields shared by all calls.
 */
package Ralnetia;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import twitter4j.DirectMessage;
import twitter4j.Paging;
import twitter4j.Twitter;
import twitter4j.TwitterException;

public class MezuZuzenak {

	//aldagai globalak
	private static MezuZuzenak_kontsultak  kontsulta = new MezuZuzenak_kontsultak ();
    /**
     * Set once at class load and reassigned at the start of every mezuZuzenakKopiatu call, so the
     * helpers use the client that is current for that call.
     */
    private static Twitter twitter=Aplikazioa.getInstantzia().getTwitter();
    private static OrriakKontrolatu_kontsulta orriakKontrolatu= new OrriakKontrolatu_kontsulta();
	
	/**
	 * Any TwitterException from a page request surfaces as MugaGainditu and ends the loop; pages
	 * handled before it have already gone through mezuakGordeDB.
	 */
	public static void mezuZuzenakKopiatu(String mota,String aukera) throws MugaGainditu{
		
		twitter = Aplikazioa.getInstantzia().getTwitter();
		//Aukeraren arabera, tweetak orrialde baten edo besten lortu
		Paging orria=orriaLortu(aukera,mota);
        int kontadorea = 0;
         
        List<DirectMessage> messages = new ArrayList<>();
        
        //Azken orrira heldu arte tweetak lortu eta gorde egingo ditu
        do {
 		   // After every 15 page requests the loop waits 5 × 60 × 1000 ms (five minutes) and
 		   // resets the counter.
 		   if(kontadorea == 15) {
 			   try {
 				   Thread.sleep(5 * 60 * 1000);
 				   kontadorea = 0;
 			   } catch (InterruptedException e) {
 				   e.printStackTrace();
 			   }
 		   }
 		   //Mezu mota bat baino gehio badaude kontuan hartu
 		   if(mota.equals("jasotakoa")) {
 			   // Each helper returns a new list for this page that replaces the previous one, so
 			   // the loop condition looks only at the latest page.
 			   messages = jasotakoMezuakLortu(aukera,orria,messages,mota);		   
 		   }else {
 			   messages = bidalitakoMezuaklortu(aukera,orria,messages,mota);
 		   }
 		   
        	// Empty pages are passed on as well; for them mezuakGordeDB saves page 1, so the next
        	// resume starts from the top.
        	mezuakGordeDB(messages,mota,aukera,orria);	
 		   
            // The loop stops on an empty page or once the page number reaches 21, so starting from
            // page 1 at most 20 pages are requested.
            orria.setPage(orria.getPage() + 1);
            kontadorea++;
 		   
        } while (messages.size() > 0 && orria.getPage()<21);
        
        System.out.println("done.");
     	
	}

	
	/**
	 * "azkenKopiatik" and "gaurkoTweetak" request with sinceId set to the stored last id, or
	 * without it when that id is 0. "tweetGuztiak" always requests the page unrestricted. Any
	 * other aukera returns the list that was passed in.
	 */
	private static List<DirectMessage> bidalitakoMezuaklortu(String aukera,Paging orria,List<DirectMessage> messages,String mota) throws MugaGainditu {
		//API deiak
		if(aukera.equals("azkenKopiatik") || aukera.equals("gaurkoTweetak")) {		        		
			try {		       		  
				// If reading the stored id throws SQLException, the error is printed and the
				// caller's list comes back unchanged.
				long id = orriakKontrolatu.azkenID(twitter.getScreenName(),mota);
				
				if(id==0) {
					messages=twitter.getSentDirectMessages(orria);
				}else {
					messages=twitter.getSentDirectMessages(orria.sinceId(id));
				}
		           
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (TwitterException e) {
	            e.printStackTrace();
	            // The message text "errorea" is the only detail passed on; the cause is printed
	            // here.
	            throw new MugaGainditu("errorea");
			}  
	
		}else if(aukera.equals("tweetGuztiak")) {
			try {	        	   
				messages=twitter.getSentDirectMessages(orria);
			} catch (TwitterException e) {
	            e.printStackTrace();
	            throw new MugaGainditu("errorea");
			}
		} 
		return messages;
	}


	/**
	 * Works like the sent-message helper but calls getDirectMessages. Unlike that helper, any
	 * aukera other than the two incremental ones takes the unrestricted request.
	 */
	private static List<DirectMessage> jasotakoMezuakLortu(String aukera,Paging orria, List<DirectMessage> messages, String mota) throws MugaGainditu{
		//API deiak
		if(aukera.equals("azkenKopiatik") || aukera.equals("gaurkoTweetak")) {		        		
			try {
				long id = orriakKontrolatu.azkenID(Aplikazioa.getInstantzia().getTwitter().getScreenName(),mota);					
				
				if(id==0) {
					messages=twitter.getDirectMessages(orria);
				}else {
					messages=twitter.getDirectMessages(orria.sinceId(id));
				}
		           
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (TwitterException e) {
	            e.printStackTrace();
	            throw new MugaGainditu("errorea");
			}  
	
		}else {
			try {	        	   
				messages=twitter.getDirectMessages(orria);
			} catch (TwitterException e) {
	            e.printStackTrace();
	            throw new MugaGainditu("errorea");
			}
		} 
		return messages;
	}


	//Aukeraren arabera hasierako orria lortu eta bueltatu
	public static Paging orriaLortu(String aukera,String mota) {
		// A full copy ("tweetGuztiak") always starts at page 1. Other options resume from the
		// Azken_orria stored for this account and kind, and stay at 1 if that lookup throws.
		OrriakKontrolatu_kontsulta kontsulta= new OrriakKontrolatu_kontsulta();
		Paging orria;
		if((aukera).equals("tweetGuztiak")){
			orria=new Paging(1);
		}else {
			int orrialdea = 1; 
			try {
				try {
					orrialdea = kontsulta.orriaLortu(Aplikazioa.getInstantzia().getTwitter().getScreenName(),mota);
				} catch (TwitterException e) {
					e.printStackTrace();
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			}
	
			orria = new Paging(orrialdea);
		}	

		return orria;	
	}

	/**
	 * Inserts each message of the page that lies inside the time window and is not yet stored for
	 * this account, then saves page and id progress. By default the window runs from 0 up to the
	 * copy's start date (Kopia_eguna). For "gaurkoTweetak" it covers only that date's day,
	 * 00:00:00 to 23:59:59 local time.
	 */
	public static void mezuakGordeDB(List<DirectMessage> messages,String mota,String aukera, Paging orria) {
		
        //Orri barruko tweetak kontsultan gorde
        for (DirectMessage message : messages) {
            System.out.println("From: @" + message.getSenderScreenName() + " id:" + message.getId() + " - " + message.getText());
            
            // Single quotes in the text become spaces before the insert.
            String testua =message.getText().replace("'", " " );
            
            //kopiaren eguna lortu ezin bada, kopia orain egiten da
            Date kopiaHasiZanEguna = new Date();
            //Orrialde honetatik lortu behar ditugun berrienak direlako zaharrenaren nondik kopiatu behar ditugu jakiteko
			try {
				// Read again for each message; if the read fails, the current time stays as the
				// end of the window.
				kopiaHasiZanEguna = orriakKontrolatu.kopiaEgunaLortu(Aplikazioa.getInstantzia().getTwitter().getScreenName(),mota);
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (SQLException e1) {
				e1.printStackTrace();
			} catch (TwitterException e1) {
				e1.printStackTrace();
			}
            // Times are compared in whole seconds, so for example 1 700 000 000 999 ms becomes 1
            // 700 000 000.
            long amaieraSegundoa = kopiaHasiZanEguna.getTime() / 1000;
            //Milisegundoak kendu
            long mezuSegundoa = message.getCreatedAt().getTime() / 1000;
            //Tweetaren data aztertzeko: gaurkoak nahi badira, kopiaren egunekoak bakarrik (00:00:00 - 23:59:59)
            long hasieraSegundoa = 0;
            // A message is stored only when hasieraSegundoa ≤ its seconds ≤ amaieraSegundoa and
            // its id is not already stored for this account, so going over the same pages again
            // adds no duplicate rows. Because the non-short-circuit & is used, the existence query
            // runs for every message.
            try {
    			if(aukera.equals("gaurkoTweetak")) {
                   // itxiDate is the same object as kopiaHasiZanEguna. For example, a copy date at
                   // 14:30:10 gives a window from 00:00:00 to 23:59:59 on that day.
                   Date itxiDate=kopiaHasiZanEguna;
                   itxiDate.setHours(0);
                   itxiDate.setMinutes(0);
                   itxiDate.setSeconds(0);
                   hasieraSegundoa = itxiDate.getTime() / 1000;
                   itxiDate.setHours(23);
                   itxiDate.setMinutes(59);
                   itxiDate.setSeconds(59);
                   amaieraSegundoa = itxiDate.getTime() / 1000;
                }
            	//Bukhaera eta amaiera datak sartzeko zehaztu
                if(((hasieraSegundoa<=mezuSegundoa)&(amaieraSegundoa>=(message.getCreatedAt().getTime()/1000))&  !kontsulta.mezuaDagoenIkusi(message.getId(), twitter.getScreenName()))) {
                	
                	//Datu basean kargatu
                	try{                  
						kontsulta.kargatuMezuak(message.getId(),twitter.getScreenName(),message.getSenderScreenName(), message.getRecipientScreenName(),testua,message.getCreatedAt().getTime()/1000);
                	
					} catch (IllegalStateException | TwitterException e) {						
						e.printStackTrace();
					}
                }
                
			} catch (IllegalStateException | SQLException | TwitterException e) {
				e.printStackTrace();
			}     
            
        }
        
        //Berrienak badaude, datu basean gorde
        long azkenID = 0;
        // Example: a full copy whose current page holds messages saves id 0, so resuming keeps
        // requesting without sinceId. Once a page is empty, the newest stored id of this kind is
        // saved for later incremental runs.
        try {
			//Bukatutako kopiak 1. orria eta id berriena gordetzen ditu; bukatu gabeko kopia osoak 0, jarraitzean zaharragoekin jarraitzeko.
			azkenID = messages.isEmpty() ? kontsulta.idBerriena(twitter.getScreenName(),mota)
					: aukera.equals("tweetGuztiak") ? 0 : orriakKontrolatu.azkenID(twitter.getScreenName(),mota);
		} catch (IllegalStateException | SQLException | TwitterException e) {
			e.printStackTrace();
		}
        
        // Progress for a full copy is saved under "azkenKopiatik", so the stored Aukera switches
        // to the incremental option.
        if(aukera.equals("tweetGuztiak")) {
            aukera="azkenKopiatik";
        }
       
        //Orria gorde orrri kop DB-n, zein orrira iritsi geranaz jakiteko, eta azkeneko id-a gordetu, zein berria den orri honetatik zaharrena
        try {
			// Saves page 1 for an empty page; otherwise saves the page just processed, before the
			// caller increments it.
			orriakKontrolatu.orriaKatxeatu(twitter.getScreenName(),messages.isEmpty() ? 1 : orria.getPage(),mota,aukera,azkenID);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (TwitterException e) {
			e.printStackTrace();
		}
	}

}
