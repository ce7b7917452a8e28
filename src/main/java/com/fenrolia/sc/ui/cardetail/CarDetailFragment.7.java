package com.fenrolia.sc.ui.cardetail;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCCarBodyStyleEnum;
import com.fenrolia.sc.config.SCCarRankEnum;
import com.fenrolia.sc.config.SCCarSaleStatusEnum;
import com.fenrolia.sc.config.SCCarStatusEnum;
import com.fenrolia.sc.config.SCCarUseNatureEnum;
import com.fenrolia.sc.config.SCEmissionStdEnum;
import com.fenrolia.sc.config.SCEnergyTypeEnum;
import com.fenrolia.sc.config.SCGearboxTypeEnum;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.model.PlanDetails;
import com.fenrolia.sc.model.SCCarColorModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.SCStockCarFinancialPlanModel;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.SCObservableScrollView;
import java.util.List;

/**
 * Detail screen for a stock car. Each show method fills one section from a
 * SCStockCarDetailResponse.
 */
public class CarDetailFragment extends BaseActivityFragment implements
		View.OnClickListener, SCResponseListener,
		SCObservableScrollView.OnObservableScrollViewListener, SCCacheResponseListener {

	@BindView(R.id.tvBond)
	TextView tvBond;
	@BindView(R.id.tvAgeStatus)
	TextView tvAgeStatus;
	@BindView(R.id.tvLocationStatus)
	TextView tvLocationStatus;
	@BindView(R.id.tvSaleStatus)
	TextView tvSaleStatus;
	@BindView(R.id.tvCarStatus)
	TextView tvCarStatus;
	@BindView(R.id.tvPurchaseTypeStatus)
	TextView tvPurchaseTypeStatus;

	@BindView(R.id.tvCarDisplacement)
	TextView tvCarDisplacement;
	@BindView(R.id.tvCarMileage)
	TextView tvCarMileage;
	@BindView(R.id.tvCarDisplacement_new_car)
	TextView tvCarDisplacement_new_car;
	@BindView(R.id.tvCarMileage_new_car)
	TextView tvCarMileageNewCar;
	@BindView(R.id.tvDateCard)
	TextView tvDateCard;
	@BindView(R.id.tvDateCard_new_car)
	TextView tvDateCardNewCar;
	@BindView(R.id.tv_financial_money)
	TextView tvFinancialMoney;
	@BindView(R.id.tvCarTransmission)
	TextView tvCarTransmission;

	@BindView(R.id.tvCarBuyPerson)
	TextView tvCarBuyPerson;
	@BindView(R.id.tvCarBuyDate)
	TextView tvCarBuyDate;
	@BindView(R.id.tvCarBuyPrice)
	TextView tvCarBuyPrice;
	@BindView(R.id.tvCarDecoration)
	TextView tvCarDecoration;
	@BindView(R.id.tvCarRank)
	TextView tvCarRank;
	@BindView(R.id.tvBodyModel)
	TextView tvBodyModel;

	@BindView(R.id.tvCarOtherDate)
	TextView tvCarOtherDate;
	@BindView(R.id.tvCarOtherFuelType)
	TextView tvCarOtherFuelType;
	@BindView(R.id.tvCarTransferNum)
	TextView tvCarTransferNum;

	@BindView(R.id.tvCarOtherEmission)
	TextView tvCarOtherEmission;
	@BindView(R.id.tvCarOtherUse)
	TextView tvCarOtherUse;
	@BindView(R.id.tvCarOtherInsurance)
	TextView tvCarOtherInsurance;
	@BindView(R.id.tvCarOtherYearInspection)
	TextView tvCarOtherYearInspection;

	@BindView(R.id.tvCarSaleUnionPrice)
	TextView tvCarSaleUnionPrice;
	@BindView(R.id.tvCarSaleHallPrice)
	TextView tvCarSaleHallPrice;
	@BindView(R.id.tvCarGuidePrice)
	TextView tvCarGuidePrice;
	@BindView(R.id.tvCarInvoicePrice)
	TextView tvCarInvoicePrice;

	@BindView(R.id.tvCarTransmission_new_car)
	TextView tvCarTransmission_new_car;
	@BindView(R.id.tvCarDecoration_new_car)
	TextView tvCarDecoration_new_car;
	@BindView(R.id.tvCarSaleNoMortgage)
	TextView tvCarSaleNoMortgage;
	@BindView(R.id.tvCarOtherDate_new_car)
	TextView tvCarOtherDate_new_car;
	@BindView(R.id.tvCarOtherFuelType_new_car)
	TextView tvCarOtherFuelType_new_car;
	@BindView(R.id.tvCarOtherEmission_new_car)
	TextView tvCarOtherEmission_new_car;
	@BindView(R.id.tvCarSaleAdvicePrice)
	TextView tvCarSaleAdvicePrice;

	@BindView(R.id.tvCarSaleDealPrice)
	TextView tvCarSaleDealPrice;
	@BindView(R.id.tvCarSaleDealDate)
	TextView tvCarSaleDealDate;
	@BindView(R.id.tvCarSaleSaler)
	TextView tvCarSaleSaler;
	@BindView(R.id.tvCarSaleClient)
	TextView tvCarSaleClient;

	@BindView(R.id.tv_car_takeover_nature)
	TextView tvTakeoverNature;
	@BindView(R.id.et_takeover_remarks)
	TextView tvTakeoverRemarks;

	@BindView(R.id.vPermissionDealPrice)
	View vPermissionDealPrice;

	private List<SCUnionModel> myUnions;
	/**
	 * A non-null, non-zero value takes precedence over unionId when choosing the banner.
	 */
	private Long picUnionId;
	private Long unionId;
	private SCStockCarDetailResponse carDetail;
	/**
	 * True only while the car's sale status is 3. It is rewritten on every label refresh.
	 */
	private boolean isBookingEdit = false;
	private boolean isMyCar = false;
    private int fromFragment;

	/**
	 * Every price goes through formatWanYuanAmount then nullToDef, so a missing price shows the
	 * default text.
	 */
	private void showPriceInfoView(SCStockCarDetailResponse carDetails) {
		tvCarInvoicePrice.setText(StringUtils.nullToDef(NumberUtils
				.formatWanYuanAmount(carDetails.getInvoicePrice())));
		tvCarSaleUnionPrice.setText(StringUtils.nullToDef(NumberUtils
				.formatWanYuanAmount(carDetails
						.getMortgageUnionFloorPrice())));
		tvCarSaleNoMortgage.setText(StringUtils.nullToDef(NumberUtils
				.formatWanYuanAmount(carDetails.getUnionFloorPrice())));
		tvCarSaleAdvicePrice.setText(StringUtils.nullToDef(NumberUtils
				.formatWanYuanAmount(carDetails.getAdvicePrice())));
		tvCarSaleHallPrice.setText(StringUtils.nullToDef(NumberUtils
				.formatWanYuanAmount(carDetails.getMarkedPrice())));
		tvCarGuidePrice.setText(StringUtils.nullToDef(NumberUtils
				.formatWanYuanAmount(carDetails.getGuidePrice())));
		// The invoice price is hidden for cars opened from the union list unless the car is mine.
		// The other prices stay visible.
		if (fromFragment == SCAppConfig.CAR_FROM_UINION && !isMyCar) {
			tvCarInvoicePrice.setVisibility(View.GONE);
		}
	}

	private void showFinancialView(SCStockCarDetailResponse data) {
		// A plan id of 0 means no plan exists, so the label offers to generate one instead.
		if (data.getCarFinancePlanId() == 0) {
			tvFinancialMoney.setText("去生成");
		} else {
			// The marked price is read from the carDetail field, not the data argument, so the
			// field must be set before this runs. If it or the plan is missing, the label keeps
			// whatever text it had.
			if (carDetail.getMarkedPrice() == null) {
				return;
			}
			// The currency suffix is removed because the down payment is printed without a unit in
			// the combined label.
			String downPaymentStr = NumberUtils
					.formatWanYuanAmount(data.getDownPayment()).replace(
							"元", "");
			SCStockCarFinancialPlanModel scStockCarFinancialPlanModel = data
					.getCarFinancePlan();
			if (scStockCarFinancialPlanModel == null) {
				return;
			}
			List<PlanDetails> planDetails = scStockCarFinancialPlanModel
					.getFinancePlanDeatil();

			if (scStockCarFinancialPlanModel != null && planDetails != null) {
				// An empty detail list also leaves the label untouched.
				if (planDetails.size() > 0) {
					// use the plan with the longest term
					int months = planDetails.get(0).getPeriods();
					double yearRate = planDetails.get(0).getInterestRate();

					// Keeps the entry with the most periods. On a tie the earliest entry wins, and
					// its rate goes with it.
					for (int i = 0; i < planDetails.size(); i++) {
						if (months < planDetails.get(i).getPeriods()) {
							months = planDetails.get(i).getPeriods();
							yearRate = planDetails.get(i).getInterestRate();
						}
					}
					// The plan rate is an annual percentage, so 6 becomes 6 * 0.01 / 12 = 0.005
					// per month.
					double monthLv = yearRate * 0.01 / 12;
					long mortgageTime = months;

					long carPrice = carDetail.getMarkedPrice();
					long downPayment = data.getDownPayment();

					// equal monthly installment (annuity) formula
					double lendMoney = (carPrice - downPayment) * monthLv;
					double monthPay = lendMoney
							* Math.pow(1 + monthLv, mortgageTime)
							/ (Math.pow(1 + monthLv, mortgageTime) - 1);

					String monthPayStr = String.format("%.2f", monthPay);
					tvFinancialMoney.setText("首付 " + downPaymentStr + "  "
							+ "月供" + monthPayStr + "元*" + months + "期");
				}
			}
		}
	}

	/**
	 * Fills both the used-car and new-car views with the same strings, whichever layout is
	 * visible.
	 */
	private void showBaseInfoView(SCStockCarDetailResponse carDetails) {
		String registerDateStr = StringUtils.nullToDef(StringUtils
				.modifyYearMonth(carDetails.getRegisterDate()));
		tvDateCard.setText(registerDateStr);
		tvDateCardNewCar.setText(registerDateStr);

		tvCarMileage.setText(StringUtils.nullToDef(NumberUtils
				.formatWanKmAmount(carDetails.getMileage())));
		tvCarMileageNewCar.setText(StringUtils.nullToDef(NumberUtils
				.formatWanKmAmount(carDetails.getMileage())));

		String displacementStr;
		// The suffix is T for a non-zero turbo flag and L otherwise, e.g. 1.5 with turbo 1 shows
		// "1.5T". A null displacement shows "--".
		if (carDetails.getDisplacement() != null) {
			if (carDetails.getTurbo() != null && carDetails.getTurbo() != 0) {
				displacementStr = StringUtils.nullToDef(carDetails
						.getDisplacement()) + "T";
			} else {
				displacementStr = StringUtils.nullToDef(carDetails
						.getDisplacement()) + "L";
			}
		} else {
			displacementStr = "--";
		}
		String gearboxTypeStr = StringUtils.nullToDef(SCGearboxTypeEnum
				.getValueByKey(carDetails.getGearboxType()));
		tvCarTransmission.setText(gearboxTypeStr);
		tvCarTransmission_new_car.setText(gearboxTypeStr);

		tvCarDisplacement.setText(displacementStr);
		tvCarDisplacement_new_car.setText(displacementStr);

		if (carDetails.getTransferTimes() != null) {
			tvCarTransferNum.setText(carDetails.getTransferTimes() + "次");
		} else {
			tvCarTransferNum.setText("--");
		}

		// Only the first color entry is shown, as outer/inner. With no colors the decoration views
		// keep their previous text.
		if (carDetails.getColor() != null && !carDetails.getColor().isEmpty()) {
			SCCarColorModel scCarColorModel = carDetails.getColor()
					.get(0);
			String outerColorStr = StringUtils.nullToDef(scCarColorModel
					.getOuterColor());
			String innerColorStr = StringUtils.nullToDef(scCarColorModel
					.getInnerColor());
			tvCarDecoration.setText(StringUtils.addString(outerColorStr,
					"/", innerColorStr));

			tvCarDecoration_new_car.setText(StringUtils.addString(outerColorStr,
					"/", innerColorStr));

		}

		tvCarRank.setText(StringUtils.nullToDef(SCCarRankEnum
				.getValueByKey(carDetails.getCarRank())));

		tvBodyModel.setText(StringUtils.nullToDef(SCCarBodyStyleEnum
				.getValueByKey(carDetails.getBodyStyle())));

		String productionDateStr = StringUtils.nullToDef(StringUtils
				.modifyYearMonth(carDetails.getProductionDate()));
		tvCarOtherDate.setText(productionDateStr);
		tvCarOtherDate_new_car.setText(productionDateStr);

		String energyTypeStr = StringUtils.nullToDef(SCEnergyTypeEnum
				.getValueByKey(carDetails.getEnergyType()));
		tvCarOtherFuelType.setText(energyTypeStr);
		tvCarOtherFuelType_new_car.setText(energyTypeStr);
		String emissionStr = StringUtils.nullToDef(SCEmissionStdEnum
				.getValueByKey(carDetails.getEmissionStd()));
		tvCarOtherEmission.setText(emissionStr);
		tvCarOtherEmission_new_car.setText(emissionStr);
		tvCarOtherUse.setText(StringUtils.nullToDef(SCCarUseNatureEnum
				.getValueByKey(carDetails.getUseNature())));
		tvCarOtherYearInspection.setText(StringUtils.nullToDef(carDetails
				.getAnnualInspectionDate()));
		tvCarOtherInsurance.setText(StringUtils.nullToDef(carDetails
				.getInsuranceDate()));
	}

	/**
	 * Only acts for cars opened from the sold list. The deal-price block follows the deal-price
	 * permission, but its texts are set either way.
	 */
	private void showFromSoldCarView(SCStockCarDetailResponse carDetails) {
		if (fromFragment == SCAppConfig.CAR_FROM_SOLD) {
			if (SCPermissionsConfig.isSeeDealPrice()) {
				vPermissionDealPrice.setVisibility(View.VISIBLE);
			} else {
				vPermissionDealPrice.setVisibility(View.GONE);
			}

			String dealPriceStr = NumberUtils.formatWanYuanAmount(carDetails
					.getTradePrice());
			tvCarSaleDealPrice.setText(dealPriceStr);
			tvCarSaleDealDate.setText(StringUtils.nullToDef(carDetails
					.getTradeDate()));
			tvCarSaleSaler.setText(StringUtils.nullToDef(carDetails
					.getSellerName()));
			tvCarSaleClient.setText(StringUtils.nullToDef(carDetails
					.getBuyerName()));
		}
	}

	/**
	 * The stock-age tag appears only for my cars with a purchase date. Alarm level 0 is normal, 1
	 * is yellow, and any other value is red.
	 */
	private void showCarAgeViewAndStatus(SCStockCarDetailResponse carDetails) {
		if (carDetails.getPurchaseDate() != null && isMyCar) {
			int alarmLevel = SCTimeUtils.getStockAlerm(carDetails
					.getPurchaseDate());
			tvAgeStatus.setText("库龄" + SCTimeUtils.getStockAge(carDetails.getPurchaseDate()) + "天");
			if (alarmLevel == 0) {
				tvAgeStatus.setTextColor(ResourceUtils.getColor(getContext(),
						R.color.table_txt_normal_alerm));
				tvAgeStatus.setBackgroundDrawable(ResourceUtils.getDrawable(
						getContext(), R.drawable.sc_table_normal_alerm));
			} else if (alarmLevel == 1) {
				tvAgeStatus.setTextColor(ResourceUtils.getColor(getContext(),
						R.color.table_txt_yellow_alerm));
				tvAgeStatus.setBackgroundDrawable(ResourceUtils.getDrawable(
						getContext(), R.drawable.sc_table_yellow_alerm));
			} else {
				tvAgeStatus.setTextColor(ResourceUtils.getColor(getContext(),
						R.color.table_txt_red_alerm));
				tvAgeStatus.setBackgroundDrawable(ResourceUtils.getDrawable(
						getContext(), R.drawable.sc_table_red_alerm));
			}
		} else {
			tvAgeStatus.setVisibility(View.GONE);
		}
	}

	/**
	 * Purchase type 2 shows 合作 and 3 shows 寄售. Any other type hides the tag, while the takeover
	 * nature then reads 全款.
	 */
	private void showPurchaseStatusView(SCStockCarDetailResponse carDetails) {
		tvPurchaseTypeStatus.setVisibility(View.VISIBLE);
		if (carDetails.getPurchaseType() == 2) {
			tvPurchaseTypeStatus.setText("合作");

			tvPurchaseTypeStatus.setTextColor(ResourceUtils.getColor(
					getContext(), R.color.text_red));
			tvPurchaseTypeStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			tvPurchaseTypeStatus
					.setBackgroundResource(R.drawable.sc_table_combined);
		} else if (carDetails.getPurchaseType() == 3) {
			tvPurchaseTypeStatus.setText("寄售");

			tvPurchaseTypeStatus.setTextColor(ResourceUtils.getColor(
					getContext(), R.color.table_txt_booked));
			tvPurchaseTypeStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			tvPurchaseTypeStatus
					.setBackgroundResource(R.drawable.sc_table_booked);
		} else {
			tvPurchaseTypeStatus.setVisibility(View.GONE);
		}

		if (carDetails.getPurchaseType() == 2) {
			tvTakeoverNature.setText("合作");
		} else if (carDetails.getPurchaseType() == 3) {
			tvTakeoverNature.setText("寄售");
		} else {
			tvTakeoverNature.setText("全款");
		}
		// Purchase remarks need both the buy-price permission and non-empty text.
		if (SCPermissionsConfig.isSeeBuyPrice()
				&& !StringUtils.isEmpty(carDetails.getPurchaseRemark())) {
			tvTakeoverRemarks.setVisibility(View.VISIBLE);
			tvTakeoverRemarks.setText(carDetails.getPurchaseRemark());
		} else {
			tvTakeoverRemarks.setVisibility(View.GONE);
		}
		tvCarBuyPerson.setText(StringUtils.nullToDef(carDetails
				.getPurchaserName()));
		tvCarBuyDate.setText(StringUtils.nullToDef(carDetails.getPurchaseDate()));
		String buyPriceStr = StringUtils.nullToDef(NumberUtils
				.formatWanYuanAmount(carDetails.getPurchasePrice()));
		tvCarBuyPrice.setText(buyPriceStr);
	}

	/**
	 * Also sets isBookingEdit: true only when the sale status is 3, and reset otherwise so a
	 * reload with a new status updates it.
	 */
	private void showCarDetailsLabelsView(
			SCStockCarDetailResponse carDetails) {
		// The store status label stays hidden for a null or zero status and for cars opened from
		// the sold list. tvCarStatus is only written on this branch.
		if (carDetails.getStoreStatus() != null
				&& carDetails.getStoreStatus() != 0
				&& fromFragment != SCAppConfig.CAR_FROM_SOLD) {
			tvLocationStatus.setVisibility(View.VISIBLE);
			tvCarStatus.setText(SCCarStatusEnum
					.getValueByKey(carDetails.getStoreStatus()));
			tvLocationStatus.setText(SCCarStatusEnum
					.getValueByKey(carDetails.getStoreStatus()));
		} else {
			tvLocationStatus.setVisibility(View.GONE);
		}
		if (carDetails.getIsReported() != null
				&& carDetails.getIsReported() == 1) {
			tvBond.setVisibility(View.VISIBLE);
		} else {
			tvBond.setVisibility(View.GONE);
		}
		if (carDetails.getSaleStatus() != null
				&& carDetails.getSaleStatus() == 3) {
			isBookingEdit = true;
			tvSaleStatus.setVisibility(View.VISIBLE);
			tvSaleStatus.setText(SCCarSaleStatusEnum
					.getValueByKey(carDetails.getSaleStatus()));
		} else {
			isBookingEdit = false;
			tvSaleStatus.setVisibility(View.GONE);
		}
	}

	/**
	 * Picks the banner's union. A non-zero picUnionId wins; with no unionId the union is derived
	 * from the car's union pictures; otherwise unionId is used as is.
	 */
	private void showBannerView(SCStockCarDetailResponse carDetails) {
		if (picUnionId != null && picUnionId != 0) {
			Long resultUnionId = picUnionId;
			setBananerViewForUnion(resultUnionId);
		} else if (unionId == null) {
			String unionPics = carDetails.getUnionPics();
			Long resultUnionId = null;
			if (unionPics != null && carDetails.getUnionPics().length() > 0) {
				// entries look like "<id>#..." separated by commas
				String[] unionPicArray = carDetails.getUnionPics().split(",",
						-1);
				// Walks my unions in list order and stops at the first one whose id appears in any
				// picture entry. The id passed on is the text before '#' in that entry, and a
				// non-numeric prefix makes Long.valueOf throw.
				if (myUnions != null) {
					for (int i = 0; i < myUnions.size(); i++) {
						boolean success = false;
						for (int j = 0; j < unionPicArray.length; j++) {
							if (unionPicArray[j].contains(String.valueOf(myUnions
									.get(i).getUnionId()))) {
								success = true;
								resultUnionId = Long.valueOf(unionPicArray[j]
										.split("#", -1)[0]);
							}
							if (success) {
								break;
							}
						}
						if (success) {
							break;
						}
					}
				}
				// With no match, falls back to the first entry, but only if it has a '#'.
				// Otherwise the banner gets null.
				if (resultUnionId == null && unionPicArray[0].contains("#")) {
					resultUnionId = Long
							.valueOf(unionPicArray[0].split("#", -1)[0]);
				}
				setBananerViewForUnion(resultUnionId);
			} else {
				setBananerViewForUnion(null);
			}
		} else {
			setBananerViewForUnion(unionId);
		}
	}

}
