// Cloud functions the app calls through ParseCloud.callFunctionInBackground, written from their
// callers (HandbookViewModel, LaunchScreenActivity, AccountViewModel, LoginActivity,
// RegistrationActivity). Results are computed from the stored rows and the request's user.

// Percentage of the given content items that the user has completed.
function progressOf(contentItems, completed) {
    if (contentItems.length === 0) {
        return 0;
    }
    return 100 * contentItems.filter(item => completed.has(item.id)).length / contentItems.length;
}

// Every vehicle type by orderIndex, with its sections (by orderIndex) and their content items,
// as full objects, and the request user's progress; 0 progress without a user.
Parse.Cloud.define('1-fetch-handbooks', async request => {
    const vehicleTypes = await new Parse.Query('VehicleType')
        .ascending('orderIndex')
        .include('sections.contentItems')
        .limit(1000)
        .find({ useMasterKey: true });

    const completed = new Set();
    if (request.user) {
        const progress = await new Parse.Query('UserProgress')
            .equalTo('user', request.user)
            .equalTo('completed', true)
            .exists('contentItem')
            .findAll({ useMasterKey: true });
        progress.forEach(row => completed.add(row.get('contentItem').id));
    }

    return vehicleTypes.map(vehicleType => {
        const sections = (vehicleType.get('sections') || []).slice()
            .sort((a, b) => a.get('orderIndex') - b.get('orderIndex'));
        const sectionEntries = sections.map(section => {
            const contentItems = section.get('contentItems') || [];
            return {
                section,
                totalProgress: progressOf(contentItems, completed),
                contentItems: contentItems.map(contentItem => ({ contentItem })),
            };
        });
        const allItems = [].concat(...sections.map(section => section.get('contentItems') || []));
        return { vehicleType, totalProgress: progressOf(allItems, completed), sections: sectionEntries };
    });
});

// Creates the user (username = licence number) and his UserDetails, linked to the organisation
// whose numeric code was given and to its department. Errors thrown here reach the app as code
// 141 and their message is shown to the user.
Parse.Cloud.define('2-register-user', async request => {
    const { licenceNumber, licenceType, password, organisation, firstName, lastName } = request.params;

    const existing = await new Parse.Query(Parse.User)
        .equalTo('username', licenceNumber)
        .first({ useMasterKey: true });
    if (existing) {
        throw new Error(`The licence number ${licenceNumber} is already registered.`);
    }

    let company;
    let department;
    if (organisation) {
        company = await new Parse.Query('Organisation')
            .equalTo('code', Number(organisation))
            .first({ useMasterKey: true });
        if (!company) {
            throw new Error(`No organisation has the code ${organisation}.`);
        }
        department = await new Parse.Query('Department')
            .equalTo('organisation', company)
            .first({ useMasterKey: true });
    }

    const user = new Parse.User({ username: licenceNumber, password });
    await user.save(null, { useMasterKey: true });

    const readByUser = new Parse.ACL();
    readByUser.setReadAccess(user, true);
    const details = new Parse.Object('UserDetails', {
        firstName, lastName, licenceType, licenceNumber, user: user.id,
    });
    details.setACL(readByUser);
    // The user reads his organisation and department through the include of userDetails.
    for (const row of [company, department]) {
        if (row) {
            details.set(row.className.toLowerCase(), row);
            const acl = row.getACL() || new Parse.ACL();
            acl.setReadAccess(user, true);
            row.setACL(acl);
            await row.save(null, { useMasterKey: true });
        }
    }
    await details.save(null, { useMasterKey: true });

    user.set('userDetails', details);
    await user.save(null, { useMasterKey: true });
    // Read back, so the password set above is not sent back.
    return new Parse.Query(Parse.User).get(user.id, { useMasterKey: true });
});

// Attaches the logged-in user to the installation with the given installationId, creating the
// installation when the device has not saved one yet.
Parse.Cloud.define('1-register-installation', async request => {
    if (!request.user) {
        throw new Error('Log in before registering this device.');
    }
    const installationId = request.params.installation;
    const installation = await new Parse.Query(Parse.Installation)
        .equalTo('installationId', installationId)
        .first({ useMasterKey: true })
        || new Parse.Installation({ installationId, deviceType: 'android' });
    installation.set('user', Parse.User.createWithoutData(request.user.id));
    return installation.save(null, { useMasterKey: true });
});
