/*
 * Checks the site list that MSPSiteEditTransformer renders under the msp request parameter. With
 * msp true, the NAME and Edit cells link to MSPSiteDef and a deleted site's name is muted. With
 * fromAccTab they call siteEdit instead. Without msp, only the default rendering remains.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.client.components.web.TransformerContext;
import com.adventnet.client.components.web.ViewContext;
import com.adventnet.persistence.Row;
import com.adventnet.servicedesk.setup.action.MSPSiteEditTransformer;
import com.adventnet.servicedesk.utils.DataAccessUtil;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class MSPSiteEditTransformerTest extends JobTest
{
	@Test
	public void mspSitesGetLinksAndDeletedAreMuted() throws Exception
	{
		// Site 1 renders plain; site 2 gets the text-muted class in its name link.
		String out = run("sites", "msp=true");
		assertTrue(out.contains("NAME: <a  href='/MSPSiteDef.do?mode=edit&id=1' >Main office </a>\n"));
		assertTrue(out.contains("Edit: <a href='/MSPSiteDef.do?mode=edit&id=1' rel='uitip noopener' title='Edit'>\n"));
		assertTrue(out.contains("NAME: <a class='text-muted' href='/MSPSiteDef.do?mode=edit&id=2' >Old depot </a>\n"));
	}

	@Test
	public void accountsTabCallsSiteEdit() throws Exception
	{
		// msp holds true among comma-separated values and is still taken as set, as the siteEdit
		// links show.
		String out = run("sites", "msp=yes,true", "fromAccTab=true");
		assertTrue(out.contains("NAME: <a  href='javascript:void(0)' onclick='javascript:siteEdit(1)' >Main office </a>\n"));
		// Site 2's Edit link calls siteEdit with its own id.
		assertTrue(out.contains("Edit: <a href='javascript:void(0)' onclick='javascript:siteEdit(2)' rel='uitip noopener'"));
	}

	@Test
	public void withoutMspOnlyTheParentRenders() throws Exception
	{
		// The whole output is compared: with msp false each NAME is the plain value and each Edit
		// has no value, printed as null.
		assertEquals("NAME: Main office\nEdit: null\nNAME: Old depot\nEdit: null\n", run("sites", "msp=false"));
	}

	@Test
	public void mspIsKeptInViewState() throws Exception
	{
		// The first render sees msp in the request and keeps it in the shared ViewContext; the
		// second cell on the same ViewContext, after the parameter is removed, still renders the
		// MSP link.
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("msp", "true");
		ViewContext view = new ViewContext(request);
		// A column row holding only COLUMNALIAS is enough for the cell's property name.
		Row column = new Row("ACColumnConfiguration");
		column.set("COLUMNALIAS", "NAME");
		// The first site row, Main office with id 1.
		Row site = DataAccessUtil.getInstance().get("SiteDefinition", null).getRow("SiteDefinition", null);
		new MSPSiteEditTransformer().renderCell(new TransformerContext(view, column, site));
		request.removeParameter("msp");
		TransformerContext cell = new TransformerContext(view, column, site);
		new MSPSiteEditTransformer().renderCell(cell);
		assertEquals("<a  href='/MSPSiteDef.do?mode=edit&id=1' >Main office </a>", cell.getRenderedAttributes().get("VALUE"));
	}
}
