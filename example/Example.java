/*
 * Loads the data file named by the first argument into DataStore, then runs one job on it and
 * prints the results. The remote job runs RemoteSetupAction on a form and then lists GlobalConfig.
 * The groups job calls MSPAccountGroupUtil on the given ids. The accounts, sites and bills jobs
 * render their table cell by cell with the matching transformer. Pairs after the job set the
 * signed-in roles and become form fields, request parameters or, for tabName, a request attribute.
 * JobTest calls run directly, after loading the data itself.
 */
import com.adventnet.authentication.SignIn;
import com.adventnet.client.components.web.TransformerContext;
import com.adventnet.client.components.web.ViewContext;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.mspdesk.util.MSPAccountGroupUtil;
import com.adventnet.persistence.DataStore;
import com.adventnet.persistence.Row;
import com.adventnet.servicedesk.common.listview.SDDefaultTransformer;
import com.adventnet.servicedesk.reports.action.BillReportListColumnTransformer;
import com.adventnet.servicedesk.setup.action.AccountEditTransformer;
import com.adventnet.servicedesk.setup.action.MSPSiteEditTransformer;
import com.adventnet.servicedesk.setup.action.RemoteSetupAction;
import com.adventnet.servicedesk.setup.form.RemoteSetupForm;
import com.adventnet.servicedesk.utils.DataAccessUtil;
import com.manageengine.servicedesk.mvc.ActionMapping;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Plays the part of the web framework that loads the program's classes, on a JSON data file:
 * dispatches the remote setup action, renders a list view cell by cell, calls the account-group
 * utility. Usage: DATA JOB [name=value ...]
 */
public class Example
{
	private static final Map<String, String> VIEW_TABLES = Map.of("accounts", "Account", "sites", "SiteDefinition", "bills", "BillReport");

	public static void main(String[] args) throws Exception
	{
		// With a single argument nothing is loaded and that argument is dropped, so run sees no
		// job and prints the usage; "data.json accounts" loads data.json and runs accounts.
		if (args.length > 1)
		{
			DataStore.load(args[0]);
		}
		run(System.out, Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
	}

	// Runs JOB [name=value ...] on the data loaded in the store.
	public static void run(PrintStream out, String... args) throws Exception
	{
		String job = args.length > 0 ? args[0] : "";
		// Any other job, including none, prints the usage and returns before any roles are set or
		// the store is read.
		if (!VIEW_TABLES.containsKey(job) && !job.equals("remote") && !job.equals("groups"))
		{
			out.println("usage: DATA remote|accounts|sites|bills|groups [name=value ...]");
			return;
		}
		Map<String, String> pairs = new HashMap<>();
		for (int i = 1; i < args.length; i++)
		{
			// Limit 2 keeps later equals signs in the value, so "a=b=c" gives a and "b=c"; an
			// argument without = throws ArrayIndexOutOfBoundsException, and a repeated name keeps
			// its last value.
			String[] pair = args[i].split("=", 2);
			pairs.put(pair[0], pair[1]);
		}
		// Roles are set before any job runs so that role checks see them; removing the pair keeps
		// roles out of the request parameters added for the list views.
		SignIn.signIn(pairs.getOrDefault("roles", "").split(","));
		pairs.remove("roles");
		MockHttpServletRequest request = new MockHttpServletRequest();
		if (job.equals("remote"))
		{
			RemoteSetupForm form = new RemoteSetupForm();
			form.setSave(pairs.get("save"));
			form.setZohoUsername(pairs.get("zohoUsername"));
			form.setZohoPassword(pairs.get("zohoPassword"));
			request.setMethod(pairs.getOrDefault("method", "GET"));
			// ActionMapping builds a forward with whatever name it is asked for, so the printed
			// name is the action's own choice.
			out.println("forward: " + new RemoteSetupAction().execute(new ActionMapping(), form, request, new MockHttpServletResponse()).getName());
			out.println("ZohoUsername: " + request.getAttribute("ZohoUsername"));
			out.println("success: " + request.getAttribute("successMessage") + "; failure: " + request.getAttribute("failureMessage"));
			// Every GlobalConfig row is printed after the action, so a save shows in the output.
			Iterator<Row> rows = DataAccessUtil.getInstance().get("GlobalConfig", null).getRowsAsStream("GlobalConfig").iterator();
			while (rows.hasNext())
			{
				Row row = rows.next();
				out.println("GlobalConfig: " + row.get(1) + " | " + row.get(2) + " | " + row.get(3));
			}
		}
		else if (job.equals("groups"))
		{
			// The ids pair is required: "ids=1,3" gives {1, 3}; a missing pair throws
			// NullPointerException and a non-number throws NumberFormatException.
			Long[] ids = Arrays.stream(pairs.get("ids").split(",")).map(Long::valueOf).toArray(Long[]::new);
			MSPAccountGroupUtil util = MSPAccountGroupUtil.getInstance();
			out.println("getAllAccountGroups: " + util.getAllAccountGroups(true));
			out.println("getAllAccountAGs: " + util.getAllAccountAGs());
			out.println("isContainsAllAccAgs: " + util.isContainsAllAccAgs(ids));
			out.println("getAccountIdsOfAccountGroups: " + Arrays.toString(util.getAccountIdsOfAccountGroups(ids)));
			out.println("getGlobalAGs: " + util.getGlobalAGs());
			JSONArray groups = new JSONArray();
			for (Long id : ids)
			{
				JSONObject group = util.getAccountGroupForRequestWF(id);
				// Groups that come back as an empty object are left out before the account JSON is
				// built.
				if (!group.isEmpty())
				{
					groups.put(group);
				}
			}
			out.println("getAccountJsonOfAccountGroup: " + util.getAccountJsonOfAccountGroup(groups));
		}
		else
		{
			// Removed from the pairs so tabName is only an attribute; the mock request drops an
			// attribute set to null, so it stays unset when not given.
			request.setAttribute("tabName", pairs.remove("tabName"));
			pairs.forEach(request::addParameter);
			render(out, job, request);
		}
	}

	// One view context serves the whole render; each row and column is one cell.
	private static void render(PrintStream out, String view, MockHttpServletRequest request) throws Exception
	{
		// run only reaches here with accounts, sites or bills, so any other name means bills.
		SDDefaultTransformer transformer = view.equals("accounts") ? new AccountEditTransformer() : view.equals("sites") ? new MSPSiteEditTransformer() : new BillReportListColumnTransformer();
		// The check is protected and this class is in the default package, so it is called by
		// reflection; invoke still dispatches to the subclass's override.
		Method check = SDDefaultTransformer.class.getDeclaredMethod("checkIfColumnRendererable", TransformerContext.class);
		check.setAccessible(true);
		// A single context for all cells lets state a transformer keeps in the view carry from one
		// cell to the next.
		ViewContext viewContext = new ViewContext(request);
		// The view's column rows, in stored order, decide which cells each row prints and in what
		// order.
		List<Row> columns = DataAccessUtil.getInstance().get("ACColumnConfiguration", new Criteria(Column.getColumn("ACColumnConfiguration", "VIEWNAME"), view, 0))
				.getRowsAsStream("ACColumnConfiguration").collect(Collectors.toList());
		String tableName = VIEW_TABLES.get(view);
		Iterator<Row> rows = DataAccessUtil.getInstance().get(tableName, null).getRowsAsStream(tableName).iterator();
		while (rows.hasNext())
		{
			Row row = rows.next();
			for (Row column : columns)
			{
				TransformerContext cell = new TransformerContext(viewContext, column, row);
				if (!(Boolean) check.invoke(transformer, cell))
				{
					out.println(cell.getPropertyName() + ": hidden");
					continue;
				}
				transformer.renderCell(cell);
				Map attributes = cell.getRenderedAttributes();
				// VALUE always prints, as null when none was set; LINK and LINK_ATTR print only
				// when set, e.g. "ORG_NAME: Acme &amp; Co LINK ViewCIDetails.do?accountID=1&".
				out.println(cell.getPropertyName() + ": " + attributes.get("VALUE") + (attributes.containsKey("LINK") ? " LINK " + attributes.get("LINK") : "")
						+ (attributes.containsKey("LINK_ATTR") ? " LINK_ATTR " + attributes.get("LINK_ATTR") : ""));
			}
		}
		// Printed after every cell, because the session list fills during the render.
		if (view.equals("accounts"))
		{
			out.println("ciId_LIST: " + request.getSession().getAttribute("ciId_LIST"));
		}
	}
}
