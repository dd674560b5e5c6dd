/*
 * Builds a SelectorListas on the Swing event thread, loads four items into its first list and one
 * into its second, and shows it in a window. Both lists are printed only after the window has been
 * closed and disposed, so the printout reflects any moves made while it was open.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jalririx.SelectorListas;

/**
 * Ejemplo: muestra el selector en una ventana e imprime ambas listas al cerrarla.
 */
public class EjemploSelectorListas {
    public static void main(String[] args) {
        // Every Swing component here is created and configured on the event dispatch thread rather
        // than on the main thread.
        SwingUtilities.invokeLater(() -> {
            SelectorListas selector = new SelectorListas();
            selector.setListas(List.of("Lunes", "Martes", "Miércoles", "Jueves"), List.of("Viernes"));

            JFrame ventana = new JFrame("SelectorListas");
            // Disposing on close is what makes windowClosed fire; with the default hide-on-close,
            // only windowClosing would be sent and nothing would print.
            ventana.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            ventana.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    System.out.println("Lista 1: " + selector.obtenerLista1());
                    System.out.println("Lista 2: " + selector.obtenerLista2());
                }
            });
            ventana.add(selector);
            ventana.setSize(500, 300);
            ventana.setLocationRelativeTo(null);
            ventana.setVisible(true);
        });
    }
}
