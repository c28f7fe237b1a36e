/*
 * Shows debug text in an AWT frame that holds a read-only, monospaced text area. The say variants
 * only append lines to a shared StringBuffer, and nothing reaches the window until sayBuffered
 * copies that buffer into the text area and empties it. The sayIm variants skip the buffer and
 * append at once. Both families write a prefixed line as the prefix, then ":>", then the message,
 * and print the bare message when the prefix is null.
 */
package de.mimedor.snEADy;

import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class C_DebugMonitor extends Frame {
	/**
	 * Each monitor appends to its own area.
	 */
	private TextArea text;
	private Font[] fonts=new Font[2];
	/**
	 * This is only the initial capacity: the StringBuffer grows past 8192 characters if more is
	 * said before a flush.
	 */
	private final int STRBUFFCAPACITY=8192;
	private StringBuffer strBuff;
	
	protected C_DebugMonitor () {
		this(800, 120);
	}
  
	protected C_DebugMonitor (int width, int height) {
		super("snEADy - Debug Monitor");
		fonts[0]=new Font("Monospaced",Font.PLAIN,12);
		fonts[1]=new Font("Helvetica", Font.BOLD, 12);
    
		strBuff=new StringBuffer(STRBUFFCAPACITY);
  
		setBounds(0, 0, width, height);
    
		text = new TextArea();
		text.setFont(fonts[0]);
		text.setRows(10);
		add(text, "Center");
        
		addWindowListener (new WindowAdapter () {
			public void windowClosing (WindowEvent e) {
				// Closing the window hides it instead of disposing it, so the frame and its text
				// stay usable and it can be shown again.
				setVisible(false);
			}
		});
		text.setEditable(false);
	}
     
	// collected in the buffer, shown on the next sayBuffered() call
	public void say (String message) {
		strBuff.append((message)+'\n');
	}   
	   
	public void say(Object obj) {
		say(obj.toString());
	}
     
	public void say(String prefix, String message) {
		if (prefix == null) {
			say(message);
		} else {
			say( prefix + ":>" + message);
		}
	}
	   
	public void say(String prefix, Object obj) {
		if (prefix == null) {
			say(obj.toString());
		} else {
			say( prefix + ":>" + obj.toString());
		} 
	}
	   
	public void sneadySay (String message) {
		say(message);
	}
   	
	public void sayBuffered () {
		text.append(strBuff.toString());
		// Emptying the buffer after the copy means each buffered line is shown once, and a second
		// flush with nothing said in between appends nothing.
		strBuff.delete(0, strBuff.length());       
	}
         
	// written to the text area immediately
	public void sayIm (String message) {
		text.append((message)+'\n');
	}   
	   
	public void sayIm(Object obj) {
		sayIm(obj.toString());
	}
     
	public void sayIm(String prefix, String message) {
		if (prefix == null) {
			sayIm(message);
		} else {
			sayIm( prefix + ":>" + message);
		}
	}
	   
	public void sayIm(String prefix, Object obj) {
		if (prefix == null) {
			sayIm(obj.toString());
		} else {
			sayIm( prefix + ":>" + obj.toString());
		} 
	}
	   
	public void sneadySayIm (String message) {
		sayIm(message);
	}
}
