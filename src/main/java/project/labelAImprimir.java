/*
 * Prints a one-page certificate. imprime sets up the page and shows the print dialog, and the
 * printing system then calls print. print draws the label, a translated image, the holder's full
 * name, some translated lines and the module with its level, each centred and shrunk to fit 426
 * points wide.
 */
package project;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import traduccion.Traducir;

public class labelAImprimir extends JLabel implements Printable
{
	ImprimirCertificado imprimirCertificado;
	Paper paper = new Paper();

	public labelAImprimir(ImprimirCertificado imprimirCertificado)
	{
		this.imprimirCertificado = imprimirCertificado;
	}

	public void imprime()
	{
		PrinterJob printJob = PrinterJob.getPrinterJob();
		PageFormat pf = new PageFormat();
        paper.setSize(595.0,870);
        // A 595x870-point page with margins of 30 left and right, 18 at the top and 43 at the
        // bottom, leaving 535x809 to draw in.
        paper.setImageableArea(30, 18,595.0-30-30,870 -18-43);
        pf.setPaper(paper);
        printJob.setPrintable(this, pf);
        if (printJob.printDialog())
		{
			try{printJob.print();}
			catch (Exception ex){ex.printStackTrace();}
		}
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
	{
		int tamañoFuente = 25;
		Font f1  = new Font("Arial",Font.BOLD,tamañoFuente);
		// Only page 0 exists; returning NO_SUCH_PAGE for any later index ends the job.
		if(pageIndex >= 1)
			return Printable.NO_SUCH_PAGE;
		this.paint(g);
		ImageIcon icon = new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.labelAImprimir", "200411221440", AccederADatos.idioma)));
		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.drawImage(icon.getImage(), (int)pf.getImageableX(),(int)pf.getImageableY(),this);
		String text = "";
		text = imprimirCertificado.nb + " " + imprimirCertificado.ap1 + " " + imprimirCertificado.ap2;
		g.setFont(f1);
		Rectangle2D rect = f1.getStringBounds(text, g2.getFontRenderContext());
		int suma = 426;
		// Drops the font one point at a time until the text fits within 426 points or the size
		// reaches 1.
		while(rect.getWidth() > suma && tamañoFuente  > 1)
		{
			 g.setFont(f1 = new Font("Arial",Font.BOLD,--tamañoFuente));
			 rect = f1.getStringBounds(text, g2.getFontRenderContext());
		}
		// Centres on the full paper width, not the imageable area: a 400-point line on the
		// 595-point page starts at x 97.
		g.drawString(text, (int)(paper.getWidth()-(int)rect.getWidth())/2,250);
		tamañoFuente = 16;
		g.setFont(f1 = new Font("Arial",Font.BOLD,tamañoFuente));
        int yi = 325;
		// Lines are separated by "-br-" and drawn 25 points apart from y 325; a shrunk size
		// carries over to the following lines because tamañoFuente is not reset inside the loop.
		String[] texto = (Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.labelAImprimir", "200501181721", AccederADatos.idioma)).split("-br-");
		for (int i = 0; i < texto.length; ++i){
		text = texto[i];
		rect = f1.getStringBounds(text, g2.getFontRenderContext());
		suma = 426;
		while(rect.getWidth() > suma && tamañoFuente  > 1)
		{
			g.setFont(f1 = new Font("Arial",Font.BOLD,--tamañoFuente));
			 rect = f1.getStringBounds(text, g2.getFontRenderContext());
		}
		g.drawString(text, (int)(paper.getWidth()-(int)rect.getWidth())/2,yi + i * 25);
		}
		tamañoFuente = 25;
		g.setFont(f1 = new Font("Arial",Font.BOLD,tamañoFuente));
		// substring(1) drops the first character of Niv, and an empty Niv throws
		// StringIndexOutOfBoundsException.
		text = imprimirCertificado.leerConfiguracion.NModulo + "................" + Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.labelAImprimir", "200501181647", AccederADatos.idioma) + " " + imprimirCertificado.Niv.substring(1);
		rect = f1.getStringBounds(text, g2.getFontRenderContext());
		suma = 426;
		while(rect.getWidth() > suma && tamañoFuente  > 1)
		{
			 g.setFont(f1 = new Font("Arial",Font.BOLD,--tamañoFuente));
			 rect = f1.getStringBounds(text, g2.getFontRenderContext());
		}
		g.drawString(text, (int)(paper.getWidth()-(int)rect.getWidth())/2,500);
		return Printable.PAGE_EXISTS;
	}
	
}
