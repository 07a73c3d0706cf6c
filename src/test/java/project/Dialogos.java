package project;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/**
 * Closes the program's modal messages as they show, without pressing their button (which may end
 * the program), and keeps their texts.
 */
class Dialogos {
	static final List<String> textos = new CopyOnWriteArrayList<String>();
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
							ventana.setVisible(false);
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
