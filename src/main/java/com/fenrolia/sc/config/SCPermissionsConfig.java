/*
 * Answers yes-or-no permission questions for the current user by masking the user's perms value
 * with fixed single-bit constants. Each public check first calls checkPermissionsNull, which reads
 * the user through SCUserInfoConfig.getUserinfo, and returns false when there is no user or no
 * perms. Otherwise it ANDs its constant, or the sum of two constants, with getPerms() and reports
 * whether any bit survived. No state is kept here beyond the masks, so results follow whatever
 * user SCUserInfoConfig currently holds.
 */
package com.fenrolia.sc.config;

/**
 * 权限配置类-- 每项权限对应一个二进制位，与用户权限值按位与判断是否拥有该权限
 */
public class SCPermissionsConfig {


    //--------------------------权限变量-------------------------------
    private static long perAddCar = 0x01;//新增车源增加联盟价;
    /**
     * Every mask is an int shift widened to long. The shifts used are 0 through 21, each exactly
     * once, so every value fits and no two masks share a bit. Because of that, adding two masks
     * gives the same result as OR-ing them.
     */
    private static long permEditCar = 0x0001 << 1;                //编辑车源
    private static long permBookingCar = 0x0001 << 2;//订车
    private static long permSaleCar = 0x0001 << 3;//卖车
    private static long permDeleteCar = 0x0001 << 4;//删车
    /**
     * Bits 5 and 6 are declared in reverse order: cost is bit 5 (0x20) and deal price is bit 6
     * (0x40). Map a server value by the shift count, not by declaration order.
     */
    private static long permSeeDealPrice = 0x0001 << 6;//查看成交价格
    private static long permSeeBuyPrice = 0x0001 << 5;//查看成本
    private static long permEmployeeManager = 0x0001 << 7;//员工管理
    private static long permJobManager = 0x0001 << 8;//岗位管理
    private static long permcreateUnion = 0x0001 << 9;//创建联盟
    private static long permCompanySetting = 0x0001 << 10;//企业设置
    private static long perFindAllCustomer = 0x0001 << 11;//查看所有客户
    private static long perEditAllCustomer = 0x0001 << 12;//修改所有客户
    private static long perLookUnionPrice = 0x0001 << 13;//查看联盟指导价
    private static long perBargainPrice = 0x0001 << 14;//	查看还价信息
    private static long perPrepare = 0x0001 << 16;//	备货
    private static long perOrderManager = 0x0001 << 17;//	订单处理
    private static long perCleaner = 0x0001 << 18;//	保洁
    private static long perCarMerchantInfo = 0x0001 << 19;//	车商圈信息
    /**
     * Floor price is bit 21 (0x200000) and company reports are bit 20 (0x100000). Returning cars,
     * declared last, is bit 15 (0x8000).
     */
    private static long perSaleFloorPrice = 0x0001 << 21;//	查看卖车底价
    private static long perCompanyReports = 0x0001 << 20;//查看企业报表
    private static long perCarBack = 0x0001 << 15;//允许退回车源


    /////车商圈信息
    public static boolean isCarMerchantInfo() {

        // The guard runs first, so the getPerms() call below is reached only when both the user
        // and its perms value are non-null.
        if (checkPermissionsNull()) {
            return false;
        }

        // A nonzero AND means the bit is set. For example, perms 0x80000 gives 0x80000 & 0x80000 =
        // 0x80000 > 0, which is true.
        boolean carMerchantInfo = (perCarMerchantInfo & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return carMerchantInfo;
    }

    /////保洁
    public static boolean isCleaner() {

        if (checkPermissionsNull()) {
            return false;
        }

        // Cleaning is bit 18 (0x40000); any perms value lacking that bit gives 0 and therefore
        // false.
        boolean cleaner = (perCleaner & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return cleaner;
    }

    /////订单处理
    public static boolean isOrderManager() {

        if (checkPermissionsNull()) {
            return false;
        }

        boolean orderManager = (perOrderManager & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return orderManager;
    }

    /////备货
    public static boolean isPrepare() {

        if (checkPermissionsNull()) {
            return false;
        }

        boolean prepare = (perPrepare & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return prepare;
    }

    /**
     * 是否显示设置联盟价选项,添加和编辑才去判断
     */

    public static boolean isSetUnionPrice() {
        if (checkPermissionsNull()) {
            return false;
        }
        // The mask is 0x01 + 0x02 = 0x03, so either the add bit or the edit bit is enough. For
        // example, perms 0x02 gives 0x03 & 0x02 = 0x02, which is true.
        boolean setUnionPrice = ((perAddCar + permEditCar) & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return setUnionPrice;
    }

    /////退回车源：退回车源或卖车权限之一即可
    public static boolean isCarBack() {

        if (checkPermissionsNull()) {
            return false;
        }

        // The mask is 0x8000 + 0x08 = 0x8008. Perms 0x2009 (add, sell, union guide price) gives
        // 0x8008 & 0x2009 = 0x08, so a user with only the sell bit may also return cars without
        // bit 15.
        boolean carBack = ((perCarBack + permSaleCar) & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return carBack;
    }

    /////还价信息
    public static boolean isBargainPrice() {

        if (checkPermissionsNull()) {
            return false;
        }

        boolean BargainPrice = (perBargainPrice & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return BargainPrice;
    }

    /////查看联盟指导价
    public static boolean isLookUnionPrice() {

        if (checkPermissionsNull()) {
            return false;
        }

        boolean lookUnionPrice = (perLookUnionPrice & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return lookUnionPrice;
    }


    /////修改所有客户
    public static boolean isEditAllCustomer() {

        if (checkPermissionsNull()) {
            return false;
        }

        boolean editAllCustomer = (perEditAllCustomer & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return editAllCustomer;
    }


    /////查看所有客户
    public static boolean isFindAllCustomer() {

        if (checkPermissionsNull()) {
            return false;
        }

        boolean findAllCustomer = (perFindAllCustomer & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return findAllCustomer;
    }


    /////企业设置
    public static boolean isCompanySetting() {

        if (checkPermissionsNull()) {
            return false;
        }

        boolean companySetting = (permCompanySetting & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return companySetting;
    }


    /////创建联盟
    public static boolean isUnionManager() {

        if (checkPermissionsNull()) {
            return false;
        }

        // Named for union management, but tests the create-union bit 9 (0x200).
        boolean createUnion = (permcreateUnion & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return createUnion;
    }


    /////岗位管理
    public static boolean isJobManager() {

        if (checkPermissionsNull()) {
            return false;
        }

        boolean jobManager = (permJobManager & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return jobManager;
    }

    /////员工管理
    public static boolean isEmployeeManager() {

        if (checkPermissionsNull()) {
            return false;
        }

        boolean employeeManager = (permEmployeeManager & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return employeeManager;
    }


    /////显示成交价格
    public static boolean isSeeDealPrice() {

        if (checkPermissionsNull()) {
            return false;
        }

        boolean seeDealPrice = (permSeeDealPrice & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return seeDealPrice;
    }


    /////显示成本
    public static boolean isSeeBuyPrice() {

        if (checkPermissionsNull()) {
            return false;
        }

        boolean seeBuyPrice = (permSeeBuyPrice & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return seeBuyPrice;
    }


    //删除车源
    public static boolean isDeleteCar() {

        if (checkPermissionsNull()) {
            return false;
        }

        boolean deleteCar = (permDeleteCar & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return deleteCar;
    }

    //卖车
    public static boolean isSaleCar() {

        if (checkPermissionsNull()) {
            return false;
        }

        // Sell is bit 3 (0x08), the same bit that isCarBack also accepts.
        boolean saleCar = (permSaleCar & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return saleCar;
    }

    //订车
    public static boolean isBookingCar() {

        if (checkPermissionsNull()) {
            return false;
        }

        boolean bookingCar = (permBookingCar & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return bookingCar;
    }

    //编辑车源
    public static boolean isEditCar() {

        if (checkPermissionsNull()) {
            return false;
        }

        boolean editCar = (permEditCar & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return editCar;
    }

    //添加车源
    public static boolean isAddCar() {

        if (checkPermissionsNull()) {
            return false;
        }

        // Add is bit 0 alone; isSetUnionPrice combines it with the edit bit.
        boolean addCar = (perAddCar & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return addCar;
    }

    //查看企业报表
    public static boolean isSeeCompanyReports() {

        if (checkPermissionsNull()) {
            return false;
        }

        boolean isCompanyReports = (perCompanyReports & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return isCompanyReports;
    }


    //查看卖车底价
    public static boolean isSeeSalePrice() {

        if (checkPermissionsNull()) {
            return false;
        }

        // Despite the sale-price name, this reads the floor-price bit 21.
        boolean isSeeSalePrice = (perSaleFloorPrice & SCUserInfoConfig.getUserinfo().getPerms()) > 0 ? true : false;

        return isSeeSalePrice;
    }

    /**
     * Returns true when no user can be loaded or the loaded user has a null perms value. Every
     * check above calls this before touching getPerms(). The call goes through getUserinfo, so it
     * can trigger the load from preferences.
     */
    public static boolean checkPermissionsNull() {
        return SCUserInfoConfig.getUserinfo() == null || SCUserInfoConfig.getUserinfo().getPerms() == null;
    }
}
