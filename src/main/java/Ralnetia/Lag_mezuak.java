/*
 * Holds one direct-message row as five fields, numbered 0 to 4 in constructor order: sender,
 * recipient, text, date and id. Index-based read and write methods share this numbering.
 */
package Ralnetia;

import java.util.Date;

public class Lag_mezuak {

	String norkIdatzia;
	String noriBidalia;
	String testua;
	Date data;
	long id;

	/*
	 * BErri datu mota bat sortzeko klasea. 5 elementu dituen objetu berriak
	 */
	public Lag_mezuak(String norkIdatzia, String noriBidalia, String testua, Date data, long id) {
		this.norkIdatzia = norkIdatzia;
		this.noriBidalia = noriBidalia;
		this.testua = testua;
		this.data = data;
		this.id = id;
	}

	/**
	 * Indexes outside 0 to 4 return null; the id comes back boxed as a Long.
	 */
	public Object getBalioa(int index) {
		Object objetua = null;
		if (index == 0)
			objetua = norkIdatzia;
		else if (index == 1)
			objetua = noriBidalia;
		else if (index == 2)
			objetua = testua;
		else if (index == 3)
			objetua = data;
		else if (index == 4)
			objetua = id;

		return objetua;
	}




	/**
	 * Each slot casts to its field type, and an unknown index is ignored without error.
	 */
	public void insertElementAt(Object value, int index) {
		switch (index) {
		case 0:
			norkIdatzia = (String) value;
			break;
		case 1:
			noriBidalia = (String) value;
			break;
		case 2:
			testua = (String) value;
			break;
		case 3:
			data = (Date) value;
			break;
		case 4:
			// A null value fails on unboxing, since the id is a primitive long.
			id =(Long) value;
			break;
		
		}
	}
}
