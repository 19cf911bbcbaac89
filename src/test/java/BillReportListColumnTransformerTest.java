/*
 * Runs the bills job and checks the bill report's action cells. Regenerate is a script link with
 * two ids. The edit cell opens the migration popup until a GlobalConfig flag is true. A contractId
 * parameter hides the first two columns.
 */
import static org.junit.Assert.assertTrue;

import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.servicedesk.utils.DataAccessUtil;
import com.adventnet.servicedesk.utils.ResourcesUtil;

import org.junit.Test;

public class BillReportListColumnTransformerTest extends JobTest
{
	@Test
	public void rendersRegenerateAndMigrationPopupLinks() throws Exception
	{
		String out = run("bills");
		assertTrue(out.contains("ContractNo: C-003\n"));
		assertTrue(out.contains("RegenerateBill: <a href='javascript:void(0);' onclick='regenerateBill(7,3);'>Regenerate</a>\n"));
		assertTrue(out.contains("EditBillDetail: <a href='javascript:void(0);' onclick='billInvoiceMigrationPopUp()'>Edit bill</a>\n"));
	}

	@Test
	public void migratedEditCellOnlyGetsTooltip() throws Exception
	{
		// Sets PARAMVALUE to true on the first GlobalConfig row, marks it updated and writes the
		// object back; JobTest reloads the data before the next test, so the change stays in this
		// test.
		DataObject globalConfig = DataAccessUtil.getInstance().get("GlobalConfig", null);
		Row migration = globalConfig.getRow("GlobalConfig", null);
		migration.set("PARAMVALUE", "true");
		globalConfig.updateRow(migration);
		ResourcesUtil.getInstance().update(globalConfig);
		// Once the flag is true the cell has no VALUE, printed as null, and only a tooltip in
		// LINK_ATTR.
		assertTrue(run("bills").contains("EditBillDetail: null LINK_ATTR title='Edit bill' rel='uitip'\n"));
	}

	@Test
	public void contractIdHidesContractAndAccountColumns() throws Exception
	{
		String out = run("bills", "contractId=3");
		// startsWith: in the first row ContractNo and AccountName are hidden and RegenerateBill
		// still renders.
		assertTrue(out.startsWith("ContractNo: hidden\nAccountName: hidden\nRegenerateBill: <a"));
	}
}
