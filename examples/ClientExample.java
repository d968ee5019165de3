import com.bradania.rmi.ClientConnection;
import com.bradania.ui.TableDialog;

import java.util.Date;

import javax.swing.table.DefaultTableModel;

/**
 * A client program using the library the way an application does: it opens its session with the
 * server manager (rmi/ClientConnection, settings from EP.properties), stores a preference and
 * reads it back, and shows a small table of the session in ui/TableDialog. Start the server
 * manager first; the README gives both commands.
 */
public class ClientExample {

    public static void main(String[] args) throws Exception {

        ClientConnection connection = ClientConnection.getInstance();

        connection.setPreference("EP/Example/lastRun", new Date().toString());
        Object lastRun = connection.getPreference("EP/Example/lastRun");
        System.out.println("Preference EP/Example/lastRun = " + lastRun);

        DefaultTableModel model = new DefaultTableModel(new Object[] {"Setting", "Value"}, 0);
        model.addRow(new Object[] {"Environment", connection.getEnvironment()});
        model.addRow(new Object[] {"Licence", connection.getLicenseID()});
        model.addRow(new Object[] {"Session version", connection.getServerSessionVersion()});
        model.addRow(new Object[] {"EP/Example/lastRun", lastRun});

        TableDialog dialog = new TableDialog(null, model, "Client example", "The session with the server manager");
        dialog.setVisible(true);
        System.out.println(dialog.isCancelled() ? "Cancelled"
                : "Accepted " + dialog.getSelectedData().getRowCount() + " row(s)");
        dialog.dispose();

        connection.releaseConnection();
        System.exit(0);
    }
}
