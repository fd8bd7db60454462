/*
 * Swing panel that puts a JTable over a NireModeloa, built from the given tweet kinds and
 * epoch-second range, inside a scroll pane; the one-row GridLayout makes the table fill the panel.
 */
package Ralnetia;

import java.awt.GridLayout;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class Tabla extends JPanel {
	
    public Tabla(ArrayList<String> tweetMotak, long data1, long data2) throws SQLException {
        super(new GridLayout(1,0));
        JTable tabla = new JTable(new NireModeloa(tweetMotak, data1, data2));
        JScrollPane scrollPane = new JScrollPane(tabla);
        
        add(scrollPane);
    } 
}
