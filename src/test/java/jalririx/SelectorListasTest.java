/*
 * Tests SelectorListas through its public calls and by clicking its real buttons. The pulsar
 * helper clicks a button on the event thread, then polls the open windows for a shown JOptionPane.
 * It answers that pane and returns its message, so each test can check both the question asked and
 * the lists that result. JUnit creates a new test instance per method, so each test starts from
 * its own fresh selector.
 */
package jalririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.List;

import javax.accessibility.AccessibleRole;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Pruebas de SelectorListas usado como lo usa un programa: sus llamadas públicas,
 * sus botones pulsados y sus JOptionPane reales respondidos por la prueba.
 * Necesitan una pantalla (xvfb-run -a en una máquina sin ella).
 */
class SelectorListasTest {
    private static final String SELECCIONADOS = "¿Seguro que quieres mover los elementos seleccionados?";

    private final SelectorListas selector = new SelectorListas();

    /**
     * Pulsa el botón, espera el JOptionPane que se muestre, lo responde con la opción dada
     * y espera a que termine la acción del botón.
     *
     * @return el mensaje del diálogo, o null si no se mostró ninguno
     */
    private String pulsar(JButton boton, int respuesta) throws Exception {
        // The click is queued with invokeLater because a modal dialog blocks doClick inside the
        // event thread. The dialog's own event loop still runs the polling tasks below.
        SwingUtilities.invokeLater(boton::doClick);
        String[] mensaje = new String[1];
        // Polls up to 40 times at 50 ms, about two seconds, and stops at the first dialog found.
        // If no dialog appears, all 40 rounds run and null is returned.
        for (int i = 0; i < 40 && mensaje[0] == null; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof JDialog d
                            && d.getContentPane().getComponent(0) instanceof JOptionPane panel) {
                        mensaje[0] = (String) panel.getMessage();
                        // Setting the value closes the dialog and becomes the answer that the
                        // button's action receives.
                        panel.setValue(respuesta);
                    }
                }
            });
        }
        // This empty task runs only after the events queued ahead of it, so by then the rest of
        // the button's action has finished.
        SwingUtilities.invokeAndWait(() -> { });
        return mensaje[0];
    }

    @Test
    void muestraLasListasConLosBotonesEntreEllas() throws Exception {
        JFrame ventana = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            ventana.add(selector);
            ventana.pack();
            ventana.setVisible(true);
        });
        try {
            // The layout must place the buttons in one column at the same x, between the first
            // list and the second.
            int xLista1 = selector.getLista1().getLocationOnScreen().x;
            int xBotones = selector.getBtnDerecha().getLocationOnScreen().x;
            assertEquals(xBotones, selector.getBtnIzquierda().getLocationOnScreen().x);
            assertTrue(xLista1 < xBotones && xBotones < selector.getLista2().getLocationOnScreen().x);
            assertEquals("====>", selector.getBtnDerecha().getText());
            assertEquals("<====", selector.getBtnIzquierda().getText());
            assertEquals(AccessibleRole.PANEL, selector.getAccessibleContext().getAccessibleRole());
        } finally {
            ventana.dispose();
        }
    }

    @Test
    void siMueveLaSeleccionEnAmbosSentidosSinDuplicar() throws Exception {
        // Here "c" is already in the second list, so moving a, c and d right gives [b] and [c, a,
        // d]. The new items are appended and "c" is not added twice.
        selector.setListas(List.of("a", "b", "c", "d"), List.of("c"));
        selector.getLista1().setSelectedIndices(new int[] {0, 2, 3});
        assertEquals(SELECCIONADOS, pulsar(selector.getBtnDerecha(), JOptionPane.YES_OPTION));
        assertEquals(List.of("b"), selector.obtenerLista1());
        assertEquals(List.of("c", "a", "d"), selector.obtenerLista2());

        // Indices 0 and 2 of [c, a, d] are c and d. They are appended to [b], giving [b, c, d],
        // and "a" stays behind.
        selector.getLista2().setSelectedIndices(new int[] {0, 2});
        assertEquals(SELECCIONADOS, pulsar(selector.getBtnIzquierda(), JOptionPane.YES_OPTION));
        assertEquals(List.of("b", "c", "d"), selector.obtenerLista1());
        assertEquals(List.of("a"), selector.obtenerLista2());
    }

    @Test
    void noOSinSeleccionNoMueveNada() throws Exception {
        selector.setListas(List.of("a", "b"), List.of("c"));
        // With nothing selected, only an informational message is shown, answered with OK.
        assertEquals("Selecciona al menos un elemento para mover.",
                pulsar(selector.getBtnDerecha(), JOptionPane.OK_OPTION));
        selector.getLista1().setSelectedIndex(0);
        // Answering NO must leave both lists exactly as they were.
        assertEquals(SELECCIONADOS, pulsar(selector.getBtnDerecha(), JOptionPane.NO_OPTION));
        assertEquals(List.of("a", "b"), selector.obtenerLista1());
        assertEquals(List.of("c"), selector.obtenerLista2());
    }

    @Test
    void todosSeleccionadosPreguntaPorTodos() throws Exception {
        selector.setListas(List.of("a", "b"), List.of());
        selector.getLista1().setSelectionInterval(0, 1);
        assertEquals("¿Quieres mover TODOS los elementos?", pulsar(selector.getBtnDerecha(), JOptionPane.YES_OPTION));
        assertEquals(List.of(), selector.obtenerLista1());
        assertEquals(List.of("a", "b"), selector.obtenerLista2());
    }

    @Test
    void cargarYLeerLasListas() {
        selector.setListas(List.of("a", "b"), List.of("c"));
        // cargarLista1 replaces the first list only; the second keeps "c".
        selector.cargarLista1(List.of("x", "y"));
        assertEquals(List.of("x", "y"), selector.obtenerLista1());
        assertEquals(List.of("c"), selector.obtenerLista2());
        selector.setListas(List.of("m"), List.of("n", "o"));
        assertEquals(List.of("m"), selector.obtenerLista1());
        assertEquals(List.of("n", "o"), selector.obtenerLista2());

        // Con modelos nuevos, las listas visibles muestran lo que se carga
        selector.setModel1(new DefaultListModel<>());
        selector.setModel2(new DefaultListModel<>());
        selector.setListas(List.of("p"), List.of("q"));
        assertEquals("p", selector.getLista1().getModel().getElementAt(0));
        assertEquals("q", selector.getLista2().getModel().getElementAt(0));
    }

    @Test
    void botonDeshabilitadoNoPreguntaNiMueve() throws Exception {
        selector.setListas(List.of("a"), List.of("b"));
        selector.getLista1().setSelectedIndex(0);
        selector.getLista2().setSelectedIndex(0);
        selector.setBotonDerechaHabilitado(false);
        selector.setBotonIzquierdaHabilitado(false);
        // A disabled button's doClick fires no action, so no dialog appears and pulsar returns
        // null after its full wait.
        assertNull(pulsar(selector.getBtnDerecha(), JOptionPane.YES_OPTION));
        assertNull(pulsar(selector.getBtnIzquierda(), JOptionPane.YES_OPTION));
        assertEquals(List.of("a"), selector.obtenerLista1());
        assertEquals(List.of("b"), selector.obtenerLista2());
    }
}
