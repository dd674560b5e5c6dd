package jalririx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.ComponentUI;

/**
 * Panel personalizado para seleccionar y mover elementos entre dos listas mediante
 * botones. Incluye confirmaciones antes de mover.
 */
public class SelectorListas extends JPanel {
    private JList<String> lista1;
    private JList<String> lista2;
    private DefaultListModel<String> model1;
    private DefaultListModel<String> model2;

    private JButton btnDerecha;   // Botón para mover de lista1 a lista2
    private JButton btnIzquierda; // Botón para mover de lista2 a lista1

    /**
     * Constructor que inicializa el panel con dos listas y botones.
     */
    public SelectorListas() {
        setLayout(new BorderLayout(10, 10)); // Layout principal del panel

        // Inicializar modelos y listas
        model1 = new DefaultListModel<>();
        model2 = new DefaultListModel<>();

        lista1 = new JList<>(model1);
        lista2 = new JList<>(model2);

        lista1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        lista2.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Configurar scroll para cada lista
        JScrollPane scroll1 = new JScrollPane(lista1);
        JScrollPane scroll2 = new JScrollPane(lista2);

        // Panel central con GridBagLayout para incluir listas y botones
        JPanel panelCentro = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // Lista 1 a la izquierda
        gbc.gridx = 0;
        gbc.gridy = 0;
        // gbc is reused, so this right inset and weighty stay in force for the buttons and the
        // second list.
        gbc.insets = new Insets(0, 0, 0, 5);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        panelCentro.add(scroll1, gbc);

        // Panel de botones en columna vertical
        JPanel panelBotones = new JPanel(new GridLayout(2, 1, 5, 5));
        btnDerecha = new JButton("====>");
        btnIzquierda = new JButton("<====");

        btnDerecha.setPreferredSize(new Dimension(90, 30));
        // GridLayout gives both cells the largest preferred size, so the column asks for 90 x 65
        // (two rows of 30 plus a gap of 5).
        btnIzquierda.setPreferredSize(new Dimension(40, 25));

        panelBotones.add(btnDerecha);
        panelBotones.add(btnIzquierda);

        // Botones en el centro
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        // Weight 0 and no fill keep the buttons at their preferred size while both lists share
        // extra width equally.
        gbc.weightx = 0;
        panelCentro.add(panelBotones, gbc);

        // Lista 2 a la derecha
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        panelCentro.add(scroll2, gbc);

        add(panelCentro, BorderLayout.CENTER);

        // Acciones de botones con confirmaciones
        btnDerecha.addActionListener(e -> moverConConfirmacion(model1, lista1, model2));
        btnIzquierda.addActionListener(e -> moverConConfirmacion(model2, lista2, model1));
    }

    /**
     * Mueve elementos de la lista origen a la lista destino.
     * Solicita confirmación antes de mover, con un mensaje distinto si se mueven todos los elementos.
     *
     * @param origen Modelo de origen
     * @param lista  Lista GUI correspondiente
     * @param destino Modelo de destino
     */
    private void moverConConfirmacion(DefaultListModel<String> origen, JList<String> lista, DefaultListModel<String> destino) {
        // The selection is copied before any change, so removing items inside the loop below
        // cannot shift which values get moved.
        List<String> seleccionados = lista.getSelectedValuesList();
        // With nothing selected, only a warning is shown and neither model changes.
        if (seleccionados.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Selecciona al menos un elemento para mover.", "Atención", JOptionPane.WARNING_MESSAGE);
            return;
        }

        boolean mover = false;
        // Selected indices are distinct, so equal sizes mean every row of origen is selected.
        if (seleccionados.size() == origen.getSize()) {
            int confirm = JOptionPane.showConfirmDialog(this, "¿Quieres mover TODOS los elementos?", "Confirmación", JOptionPane.YES_NO_OPTION);
            // Closing the dialog returns CLOSED_OPTION, which counts as no.
            mover = (confirm == JOptionPane.YES_OPTION);
        } else {
            int confirm = JOptionPane.showConfirmDialog(this, "¿Seguro que quieres mover los elementos seleccionados?", "Confirmación", JOptionPane.YES_NO_OPTION);
            mover = (confirm == JOptionPane.YES_OPTION);
        }

        if (mover) {
            for (String item : seleccionados) {
                // An item already in destino is not added again but is still removed from origen,
                // so destino never holds it twice.
                if (!destino.contains(item)) {
                    destino.addElement(item);
                }
                // removeElement drops the first equal value, which need not be the selected row
                // when origen holds duplicates.
                origen.removeElement(item);
            }
        }
    }

    /**
     * Carga elementos en la lista 1.
     * 
     * @param datos Lista de elementos
     */
    public void cargarLista1(List<String> datos) {
        // Existing content is discarded first; a null datos throws during the loop, leaving the
        // list empty.
        model1.clear();
        for (String dato : datos) {
            model1.addElement(dato);
        }
    }

    /**
     * Devuelve todos los elementos actuales de la lista 1.
     * 
     * @return Lista de elementos
     */
    public List<String> obtenerLista1() {
        // Returns a copy, so changes to it do not reach the model.
        List<String> lista = new ArrayList<>();
        for (int i = 0; i < model1.size(); i++) {
            lista.add(model1.getElementAt(i));
        }
        return lista;
    }

    /**
     * Devuelve todos los elementos actuales de la lista 2.
     * 
     * @return Lista de elementos
     */
    public List<String> obtenerLista2() {
        List<String> lista = new ArrayList<>();
        for (int i = 0; i < model2.size(); i++) {
            lista.add(model2.getElementAt(i));
        }
        return lista;
    }

    /**
     * Establece ambas listas completamente.
     * 
     * @param listaIzquierda Elementos para la lista izquierda
     * @param listaDerecha   Elementos para la lista derecha
     */
    public void setListas(List<String> listaIzquierda, List<String> listaDerecha) {
        // Each list is cleared and refilled on its own, so a null listaDerecha still leaves the
        // left list loaded.
        model1.clear();
        for (String s : listaIzquierda) model1.addElement(s);

        model2.clear();
        for (String s : listaDerecha) model2.addElement(s);
    }

    /**
     * Habilita o deshabilita el botón que mueve elementos de lista1 a lista2.
     * 
     * @param habilitado true para habilitar
     */
    public void setBotonDerechaHabilitado(boolean habilitado) {
        btnDerecha.setEnabled(habilitado);
    }

    /**
     * Habilita o deshabilita el botón que mueve elementos de lista2 a lista1.
     * 
     * @param habilitado true para habilitar
     */
    public void setBotonIzquierdaHabilitado(boolean habilitado) {
        btnIzquierda.setEnabled(habilitado);
    }

	public JList<String> getLista1() {
		return lista1;
	}

	public void setLista1(JList<String> lista1) {
		this.lista1 = lista1;
	}

	public JList<String> getLista2() {
		return lista2;
	}

	public void setLista2(JList<String> lista2) {
		this.lista2 = lista2;
	}

	public DefaultListModel<String> getModel1() {
		return model1;
	}

	public void setModel1(DefaultListModel<String> model1) {
		this.model1 = model1;
		// Rebinding the JList keeps the view and the field pointing at the same model.
		lista1.setModel(model1);
	}

	public DefaultListModel<String> getModel2() {
		return model2;
	}

	public void setModel2(DefaultListModel<String> model2) {
		this.model2 = model2;
		lista2.setModel(model2);
	}

	public JButton getBtnDerecha() {
		return btnDerecha;
	}

	public void setBtnDerecha(JButton btnDerecha) {
		this.btnDerecha = btnDerecha;
	}

	public JButton getBtnIzquierda() {
		return btnIzquierda;
	}

	public void setBtnIzquierda(JButton btnIzquierda) {
		this.btnIzquierda = btnIzquierda;
	}

	public ComponentUI getUi() {
		return ui;
	}

	public void setUi(ComponentUI ui) {
		this.ui = ui;
	}

	public EventListenerList getListenerList() {
		return listenerList;
	}

	public void setListenerList(EventListenerList listenerList) {
		this.listenerList = listenerList;
	}

	@Override
	public AccessibleContext getAccessibleContext() {
		return super.getAccessibleContext();
	}

	public void setAccessibleContext(AccessibleContext accessibleContext) {
		this.accessibleContext = accessibleContext;
	}

}
