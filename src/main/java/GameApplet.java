/*
 * A vocabulary quiz applet: init reads word and meaning pairs from words.txt next to the applet
 * into one flat list, lays out Swing controls at fixed positions, starts looping background music,
 * shows two modal dialogs and then calls generate for the first question. generate picks a random
 * word and fills five radio buttons: its meaning goes in one random slot and the meanings of
 * random entries go in the rest. Submit (actionPerformed) scores the selected choice and
 * highlights the right one, and Next clears that state and calls generate again. The fields word,
 * meaning and ansloc carry the current question from generate to the Submit handler.
 */
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class GameApplet extends JApplet implements ActionListener {

	JTextField northTF;
	ButtonGroup cbg;
	JRadioButton[] ans;
	JButton Submit;
	JButton Next;
	JButton StopMusic;
	boolean music_on = true;
	JLabel Status;
	JLabel Score;
	
	AudioClip clip;
      	Random r;
  	URL url;
  	URLConnection urlConn;
	DataInputStream dis;  

	String word;
	String meaning;
	/**
	 * arr stores entries in pairs: a word at an even index and its meaning at the next odd index;
	 * wc counts pairs, so arr.size() is 2*wc.
	 */
	ArrayList arr; int wc = 0;

	int index = 0;
	int ansloc = 0;
	/**
	 * i is reused as the loop index in actionPerformed and generate; pos holds the '#' position of
	 * the line being parsed.
	 */
	static int i=0, pos=0;
	int score = 0;
	
	JRadioButton jrb;
	Color orig;

	public void init() {

		/* Loading the dictionary */
		arr = new ArrayList(11000);
		try {
			URLConnection connection = new URL(getCodeBase().toString() + "words.txt").openConnection();
			connection.setDoInput(true);
			connection.setUseCaches(false);
			DataInputStream stream = new DataInputStream(connection.getInputStream());
			String line;
			while( (line = stream.readLine()) != null )
			{
			  // each line holds a word and its meaning separated by '#'
			  pos = line.indexOf('#');
			  // The word ends one character before '#', so "cat #small pet" yields "cat" and
			  // "small pet".
			  arr.add(line.substring( 0, pos-1 ));
			  arr.add(line.substring( pos+1, line.length() ));
			  wc++;  //word counter
			}
			stream.close();
		}
		catch(Exception e) {
			JOptionPane.showMessageDialog(
				this,
				"URL Exception"
				);
			// Any read failure lands here and exits. This includes a line with no '#', where pos
			// is -1 and substring(0, -2) throws.
			System.exit(0);
		}
		r = new Random();

		/* Changing font */
		getContentPane().setFont(new Font("Helvetica", Font.PLAIN, 12));

		/* Assigning Layout Manager        */
		getContentPane().setLayout(null);

		/* Question box */
		northTF = new JTextField("");
		northTF.setEditable(false);
		northTF.setBackground(Color.white);
		northTF.setForeground(Color.orange);
		northTF.setFont(new Font("Times", Font.BOLD,14));
		northTF.setHorizontalAlignment(JTextField.CENTER);
		northTF.setBounds(50,32,700,32);
		getContentPane().add(northTF);

		/* Massages */
		Status = new JLabel("");
		Status.setBounds(80,100,200,24);
		getContentPane().add(Status);
		Status.setFont(new Font("Serif", Font.ITALIC, 18));

		/* Buttons & Radios */
		cbg = new ButtonGroup();
		ans = new JRadioButton[5];
		// All five buttons join one ButtonGroup, so at most one choice is selected at a time.
		for(int i=0;i<5;i++){
			ans[i] = new JRadioButton("hi",false);
			cbg.add(ans[i]);
			getContentPane().add(ans[i]);
		}
		ans[0].setSelected(true);
		// Default background is kept so generate can undo the green and pink highlighting from the
		// last answer.
		orig = ans[0].getBackground(); // required in the generate()
		
		ans[0].setBounds(80,136,600,24);
		ans[1].setBounds(80,172,600,24);
		ans[2].setBounds(80,208,600,24);
		ans[3].setBounds(80,244,600,24);
		ans[4].setBounds(80,280,600,24);

		/* Music */
     		clip = getAudioClip(getCodeBase(),"sound4.mid"); //Change name of a midi file accordingly
		// Music starts looping here, matching music_on's initial true, which the Stop Music toggle
		// relies on.
		clip.loop();

		/* Submit & Next buttons */
		Submit = new JButton("Submit");
		Submit.addActionListener(this);
		Submit.setBounds(180,350,104,24);
		getContentPane().add(Submit);
		Next = new JButton("Next Word");
		Next.setBounds(360,350,104,24);
		getContentPane().add(Next);
		// Next starts disabled. Submit and Next then always hold opposite enabled states, so each
		// question can be submitted only once before moving on.
		Next.setEnabled(false);
		Next.addActionListener (
            			new ActionListener() {
					public void actionPerformed (ActionEvent e) {
						Submit.setEnabled(true);
						Next.setEnabled(false);
						generate();
					}
				}
		);

		/* Stop music */
                StopMusic = new JButton("Stop Music");
                StopMusic.setBounds(540,350,104,24);
                getContentPane().add(StopMusic);
		StopMusic.addActionListener (
            			new ActionListener() {
					public void actionPerformed (ActionEvent e) {
						if(music_on){
							clip.stop();
                					StopMusic.setText("Start Music");
							music_on = false;
						}
						else{
							clip.loop();
                					StopMusic.setText("Stop Music");
							music_on = true;
						}
					}
				}
		);

		/* Score */
		Score = new JLabel("Score: 0");
		Score.setBounds(25,400,230,36);
		Score.setFont(new Font("Serif", Font.ITALIC, 20));
		Score.setForeground(Color.blue);
		getContentPane().add(Score);

		/* Massages */
		JOptionPane.showMessageDialog(
				this,
				"The author takes no reponsiblity whatsoever\n of the correctness of words and their meaning \n Suggestion/feedback is most welcome.\n\nVisit me at: http://wordpower.example/home\n OR mail at feedback@mail.example"
				);
		JOptionPane.showMessageDialog(
				this,
				"Test your Word Power\n\n\nInstructions:\n1. Each correct answer carries 20 points\n2. Each incorrect answer carries -5 points\n3. No. of words: "+ String.valueOf(wc) +"\n4. No of words displayed is total words in the dictionary that you selected\n5. Your score is displayed in bottom left corner of the screen\n\n Rest is all simple ! Best Of Luck !!\nPress OK to begin"
				);
	
		// Both dialogs are modal, so the first question is generated only after the user dismisses
		// them.
		generate();
	}

/** Called whenever an action occurs of Submit Button */
  public void actionPerformed(ActionEvent ae) {
    Submit.setEnabled(false);
    Next.setEnabled(true);
    i=0;
    // generate never clears the selection, so the choice picked for the previous question stays
    // selected until the user changes it.
    while(i<5) {
	if( ans[i].isSelected() ) {
		jrb = ans[i];
		break;
	}
	i++;
    }
    // Scoring compares button text with meaning: a match adds 20 and a miss subtracts 5, so one
    // right and one wrong answer give 15.
    if( jrb.getText().equals(meaning) ) {
	jrb.setBackground(Color.green);
        Status.setForeground(Color.green);
	Status.setText("Correct Answer");
	score+=20;
	Score.setText("Score : " + String.valueOf(score));
    }
    else {
	jrb.setBackground(Color.pink);
        Status.setForeground(Color.red);
	Status.setText("Wrong Answer");
	score-=5;
	Score.setText("Score : " + String.valueOf(score));
    }
    i=0;
    // Every button whose text equals meaning turns green, so the correct answer is shown even
    // after a wrong pick.
    while(i<5) {
	if( ans[i].getText().equals(meaning) )
			ans[i].setBackground(Color.green);
	i++;
    }
    Next.requestFocus();
  }

/** To generate a question */
  public void generate() {
	i=0;
	while(i<5) {
		ans[i].setBackground(orig);
		i++;
        }

	//Generate random index
	index = r.nextInt(wc);
	index *= 2;
	
	//Question
	word = (String) arr.get(index);
	northTF.setText("Please select the most appropiate meaning of the word : \"" + word.toUpperCase() + "\"") ;
	
	//Correct answer
	meaning = (String) arr.get(index+1);
	// ansloc (0..4) is where the correct meaning appears; the loop below fills only the other four
	// slots.
	ansloc = r.nextInt(5);
	ans[ansloc].setText(meaning);

	//Alloting incorrect answers = wrong answers
	i=0;
	while(i<5){
		if(i!=ansloc) {
                	index = r.nextInt(wc);
        	        // Doubling plus one always lands on a meaning's odd index, e.g. 4 gives 9.
        	        index = (index*2) + 1;
			ans[i].setText( (String) arr.get(index) );
		}
		i++;
	}
	Status.setText("");
  }

/** Called on close */
  public void closeIt() {
           // The clip is stopped before System.exit ends the JVM.
           clip.stop();
           System.exit(0);
  }

}
