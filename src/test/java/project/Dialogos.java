package project;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Closes the program's modal messages as they show, without pressing their button (which may end
 * the program), and keeps their texts. A message holding the button named in pulsar gets that
 * button pressed instead.
 */
class Dialogos {
	static final List<String> textos = new CopyOnWriteArrayList<String>();
	static volatile String pulsar;
	static Thread vigia;

	static synchronized void vigilar() {
		if (vigia != null)
			return;
		vigia = new Thread() {
			public void run() {
				while (true) {
					for (Window ventana : Window.getWindows())
						if (ventana instanceof JDialog && ventana.isVisible() && ((JDialog) ventana).isModal()) {
							// Dialog.show enters its modal loop just after the dialog is visible; hidden
							// before that, the loop would never end.
							esperar(300);
							StringBuilder texto = new StringBuilder();
							leer(ventana, texto);
							textos.add(texto.toString());
							AbstractButton boton = null;
							for (AbstractButton b : ExamenTest.mostrados(ventana, AbstractButton.class, new ArrayList<AbstractButton>()))
								if (b.getText().equals(pulsar))
									boton = b;
							if (boton == null)
								ventana.setVisible(false);
							else
								try {
									SwingUtilities.invokeAndWait(boton::doClick);
								} catch (Exception e) {
									throw new IllegalStateException(e);
								}
						}
					esperar(50);
				}
			}
		};
		vigia.setDaemon(true);
		vigia.start();
	}

	static void esperar(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	static void leer(Component c, StringBuilder texto) {
		if (c instanceof JTextComponent)
			texto.append(((JTextComponent) c).getText()).append(' ');
		else if (c instanceof JLabel && ((JLabel) c).getText() != null)
			texto.append(((JLabel) c).getText()).append(' ');
		if (c instanceof Container)
			for (Component hijo : ((Container) c).getComponents())
				leer(hijo, texto);
	}

	static String todos() {
		String todo = String.join(" | ", textos);
		textos.clear();
		return todo;
	}
}
