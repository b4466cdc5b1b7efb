/*
 * Builds a Swing dialog that asks for a username and password and passes them to the
 * HighscoreManager's login. A successful login disposes the dialog. A LoginException leaves it
 * open and puts the exception's message in the label under the fields, so the user can try again.
 * The Login button is the root pane's default button, so Enter in either field submits.
 */
package com.cyroza.toolbox.highscorebuilder.display;

import com.cyroza.toolbox.highscorebuilder.data.LoginException;
import com.cyroza.toolbox.highscorebuilder.highscore.HighscoreManager;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class HighscoreLoginDialog extends JDialog {
	
	private static final long serialVersionUID = -4391602739166823520L;
	
	private JTextField textFieldUsername;
	private JPasswordField passwordField;
	private JLabel lblMessage;
	
	public HighscoreLoginDialog(HighscoreManager manager, Window parent, boolean modal) {
		
		// With modal true, the whole application is blocked until the dialog is disposed. With
		// false, other windows stay usable.
		super(parent, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		setTitle("Login to JFG - GamingPlatform");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new MigLayout("", "[][grow]", "[][][][]"));
		
		getContentPane().add(new JLabel("Username:"), "cell 0 0");
		textFieldUsername = new JTextField(20);
		getContentPane().add(textFieldUsername, "cell 1 0,growx");
		
		getContentPane().add(new JLabel("Password:"), "cell 0 1");
		passwordField = new JPasswordField(20);
		getContentPane().add(passwordField, "cell 1 1,growx");
		
		// A single space gives the empty label a line height in the packed layout, so a later
		// message does not resize the dialog.
		lblMessage = new JLabel(" ");
		getContentPane().add(lblMessage, "cell 0 2 2 1");
		
		JButton btnLogin = new JButton("Login");
		btnLogin.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				try {
					// getPassword returns a char array, which is turned into a String for the
					// manager's login.
					manager.login(textFieldUsername.getText(), new String(passwordField.getPassword()));
					dispose();
				}
				catch (LoginException exception) {
					lblMessage.setText(exception.getMessage());
				}
			}
		});
		getContentPane().add(btnLogin, "cell 1 3,alignx right");
		getRootPane().setDefaultButton(btnLogin);
		
		pack();
		setLocationRelativeTo(parent);
	}
}
