/*
 * Holds one tweet row as eight fields: author, text, timestamp, three type markers, the favourite
 * marker and an id. Slots 0 to 7 follow the constructor's parameter order, and getBalioa and
 * insertElementAt use the same numbering, which lets callers read and write the row by column
 * index.
 */
package Ralnetia;

import java.sql.Timestamp;

public class Lag {

	/**
	 * The fields are package-private, so classes in the same package can also read them directly,
	 * without the index methods.
	 */
	String norena;
	String testua;
	Timestamp data;
	String mentzioa;
	String tweeta;
	String rt;
	String faboritoa;
	long id;

	/*
	 * BErri datu mota bat sortzeko klasea. 8 elementu dituen objetu berriak
	 */
	public Lag(String norena, String testua, Timestamp data, String mentzioa,String tweeta, String rt, String faboritoa, long id) {
		this.norena=norena;
		this.testua=testua;
		this.data=data;
		this.mentzioa=mentzioa;
		this.tweeta=tweeta;
		this.rt=rt;
		this.faboritoa=faboritoa;
		this.id=id;
	}
	/**
	 * Any index outside 0 to 7 returns null. Slot 7 returns the id boxed as a Long.
	 */
	public Object getBalioa(int index) {
		Object objetua = null;
		if (index == 0)
			objetua = norena;
		else if (index == 1)
			objetua = testua;
		else if (index == 2)
			objetua = data;
		else if (index == 3)
			objetua = mentzioa;
		else if (index == 4)
			objetua = tweeta;
		else if (index == 5)
			objetua = rt;
		else if (index == 6)
			objetua = faboritoa;
		else if (index == 7)
			objetua = id;

		return objetua;
	}
	/**
	 * The value is cast to the slot's type, so a wrong type throws ClassCastException. An index
	 * outside 0 to 7 changes nothing.
	 */
	public void insertElementAt(Object value, int index) {
		switch (index) {
		case 0:
			norena = (String) value;
			break;
		case 1:
			testua = (String) value;
			break;
		case 2:
			data = (Timestamp) value;
			break;
		case 3:
			mentzioa = (String) value;
			break;
		case 4:
			tweeta = (String) value;
			break;
		case 5:
			rt = (String) value;
			break;
		case 6:
			faboritoa = (String) value;
			break;
		case 7:
			// Unboxing means a null value here throws NullPointerException, because the field is a
			// primitive.
			id = (Long)value;
			break;
		}
	}
}
