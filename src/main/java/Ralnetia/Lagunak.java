/*
 * Counts the friends and followers of the logged-in account, and lists the friends of a chosen
 * account, using the Twitter client held by the shared Aplikazioa instance. Each method pages
 * through ID lists, starting with cursor -1 and stopping when the next cursor is 0.
 */
package Ralnetia;

import twitter4j.IDs;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.User;

//Lagun kopurua eta Jarraitzaileak lortzen dituen klasa.
public class Lagunak {


	/**
	 * Adds up the IDs on every page. If a call fails, the error is printed and the count reached
	 * so far is returned, so 0 can mean either no friends or an immediate failure.
	 */
	public static int lagunKopuruaLortu() {
		Twitter twitter = Aplikazioa.getInstantzia().getTwitter();
		long cursor = -1;
		int lagunKopurua = 0;
		IDs ids;
		try {
			//orri guztiak zenbatu, azkenengo orriaren kurtsorea 0 da
			do {
				ids = twitter.getFriendsIDs(twitter.getScreenName(), cursor);
				for (long id : ids.getIDs()) {
					lagunKopurua++;
				}
			} while ((cursor = ids.getNextCursor()) != 0);

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (TwitterException e) {
			e.printStackTrace();
		}	
		
		return lagunKopurua;
	}
	
	
	public static int jarraitzaileakLortu(){
		int jarraitzaileKop = 0;
		Twitter twitter = Aplikazioa.getInstantzia().getTwitter();
		long cursor = -1;
		IDs ids;
		try {
			do {
				ids = twitter.getFollowersIDs(twitter.getScreenName(), cursor);
				for(long id: ids.getIDs()){
					jarraitzaileKop++;
				}
			} while ((cursor = ids.getNextCursor()) != 0);
			
			
		} catch (IllegalStateException | TwitterException e) {
			
			e.printStackTrace();
		}
		return jarraitzaileKop;
	}

	/**
	 * Uses the first name given, or the logged-in user when the array is empty. Fetches each
	 * user's details one call at a time to print them, and returns only the last page's IDs, or
	 * null after a TwitterException.
	 */
	public IDs lagunakLortu(String[] izenak) {
		try {
			Twitter twitter = Aplikazioa.getInstantzia().getTwitter();
			long cursor = -1;
			IDs ids;
			System.out.println("Lagunen zerrenda:");
			do {
				if (izenak.length > 0) {

					ids = twitter.getFriendsIDs(izenak[0], cursor);
				} else {
					ids = twitter.getFriendsIDs(cursor);
				}
				for (long id : ids.getIDs()) {
					User datuak = twitter.showUser(id);
					System.out.println("id: " + id + " -izena: " + datuak.getName() + " -Screen Izena: "
							+ datuak.getScreenName());
				}
			} while ((cursor = ids.getNextCursor()) != 0);
			return ids;
		} catch (TwitterException te) {
			te.printStackTrace();
			System.out.println("Failed to get friends' ids: " + te.getMessage());
		}
		return null;
	}
}
